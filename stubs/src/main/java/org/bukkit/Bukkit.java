// Bukkit API stand-in.
package org.bukkit;

import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class Bukkit {

    static Server server;

    public static Logger getLogger() {
        return server.getLogger();
    }

    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(InventoryType.CHEST, size, title);
    }

    /**
     * Matches only the whole name, ignoring case, whereas Bukkit also matches a name prefix.
     */
    public static Player getPlayer(String name) {
        return server.getPlayers().get(name.toLowerCase());
    }

    public static Player getPlayer(UUID id) {
        for (Player player : server.getPlayers().values())
            if (player.getUniqueId().equals(id))
                return player;
        return null;
    }
}
