// Bukkit API stand-in.
package org.bukkit.enchantments;

public enum Enchantment {
    /**
     * Three enchantments only, unlike Bukkit.
     */
    DAMAGE_ALL, PROTECTION_ENVIRONMENTAL, DURABILITY;

    public static Enchantment getByName(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }
}
