// Bukkit API stand-in.
package org.bukkit.event.enchantment;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EnchantItemEvent extends Event {

    private final Map<Enchantment, Integer> enchantsToAdd;

    public EnchantItemEvent(Player enchanter, Map<Enchantment, Integer> enchantsToAdd) {
        super(enchanter);
        this.enchantsToAdd = enchantsToAdd;
    }

    public Player getEnchanter() {
        return player;
    }

    public Map<Enchantment, Integer> getEnchantsToAdd() {
        return enchantsToAdd;
    }
}
