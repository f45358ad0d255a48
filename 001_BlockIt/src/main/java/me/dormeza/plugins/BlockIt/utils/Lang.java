/*
 * Holds the refusal texts shown for blocked crafting, enchantments, potions and brewing, each led
 * by the red colour code; the tests match these texts once the colours are stripped.
 */
package me.dormeza.plugins.BlockIt.utils;

import org.bukkit.ChatColor;

public class Lang {

    public static final String BLOCK_CRAFTING = ChatColor.RED + "Crafting this item is blocked on this server.";
    public static final String BLOCK_ENCHANT = ChatColor.RED + "This enchantment is blocked on this server.";
    public static final String BLOCK_POTION = ChatColor.RED + "This potion is blocked on this server.";
    public static final String BLOCK_BREWING = ChatColor.RED + "Brewing with this item is blocked on this server.";
}
