// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class CraftItemEvent extends Event {

    private final ItemStack result;

    public CraftItemEvent(Player whoClicked, ItemStack result) {
        super(whoClicked);
        this.result = result;
    }

    public Player getWhoClicked() {
        return player;
    }

    public CraftItemEvent getRecipe() {
        return this; // Only the recipe's result is asked for.
    }

    public ItemStack getResult() {
        return result;
    }
}
