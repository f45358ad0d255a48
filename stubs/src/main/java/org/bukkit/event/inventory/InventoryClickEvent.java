// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final InventoryView view;
    private final int rawSlot;

    public InventoryClickEvent(Player whoClicked, InventoryView view, int rawSlot) {
        super(whoClicked);
        this.view = view;
        this.rawSlot = rawSlot;
    }

    public Player getWhoClicked() {
        return player;
    }

    public InventoryView getView() {
        return view;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public ItemStack getCurrentItem() {
        // A slot past the top inventory gives null here; Bukkit returns the item from the player's
        // own inventory.
        return rawSlot < getInventory().getSize() ? getInventory().getItem(rawSlot) : null;
    }
}
