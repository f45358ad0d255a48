// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final short durability;
    private final Map<Enchantment, Integer> enchantments = new HashMap<Enchantment, Integer>();

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    /**
     * The amount argument is ignored in this stub, while Bukkit keeps it.
     */
    public ItemStack(Material type, int amount, short durability) {
        if (type == null)
            throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
        this.durability = durability;
    }

    public Material getType() {
        return type;
    }

    public short getDurability() {
        return durability;
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return enchantments;
    }

    /**
     * Unlike Bukkit, which returns a copy, this meta wraps the stack's live enchantment map.
     */
    public ItemMeta getItemMeta() {
        return new ItemMeta(enchantments);
    }

    public void setItemMeta(ItemMeta meta) {
        // The meta writes through to this stack's enchantments.
    }

    @Override
    public String toString() {
        return type + ":" + durability + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
