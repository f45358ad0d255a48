// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {

    private final Map<Enchantment, Integer> enchants;

    public ItemMeta(Map<Enchantment, Integer> enchants) {
        this.enchants = enchants;
    }

    /**
     * Level restrictions are never checked in this stub, unlike Bukkit.
     */
    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        enchants.put(enchantment, level);
    }
}
