// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    /**
     * Seven materials only, unlike Bukkit's full list.
     */
    POTION, ENCHANTED_BOOK, TNT, GOLDEN_APPLE, BLAZE_POWDER, GHAST_TEAR, DIAMOND_SWORD;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }
}
