// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {

    private final InventoryType type;
    private final ItemStack[] items;
    private final String name;

    public Inventory(InventoryType type, int size, String name) {
        this.type = type;
        this.items = new ItemStack[size];
        this.name = name;
    }

    public InventoryType getType() {
        return type;
    }

    public int getSize() {
        return items.length;
    }

    public String getName() {
        return name;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /**
     * Takes the first empty slot without stacking and drops the item when the inventory is full;
     * Bukkit merges stacks and returns what did not fit.
     */
    public void addItem(ItemStack item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null) {
                items[slot] = item;
                return;
            }
        }
    }

    @Override
    public String toString() {
        List<String> list = new ArrayList<String>();
        for (int slot = 0; slot < items.length; slot++)
            if (items[slot] != null)
                list.add(slot + "=" + items[slot]);
        return name + " " + list;
    }
}
