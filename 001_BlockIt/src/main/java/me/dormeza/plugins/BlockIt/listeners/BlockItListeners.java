/*
 * Enforces the config block lists during play. Crafting a listed material is cancelled,
 * enchantments above a listed level are stripped from enchanting-table results or make anvil
 * output clicks fail, and using a potion with a listed data value is cancelled. Clicking a listed
 * material while a brewing stand is open is also refused. Each handler re-reads its list from the
 * plugin config on every event, so a config reload changes behaviour without re-registering. Three
 * handlers listen to InventoryClickEvent independently, and one of them cancels clicks in the
 * "Blocked" preview chests that the command opens.
 */
package me.dormeza.plugins.BlockIt.listeners;

import java.util.Map;

import me.dormeza.plugins.BlockIt.BlockIt;
import me.dormeza.plugins.BlockIt.utils.Lang;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings("deprecation")
public class BlockItListeners implements Listener {

    /**
     * Compares the recipe result's material with each listed material; the number after the colon
     * must parse but plays no part in the match, so "NAME:2" blocks that material at every data
     * value. The loop does not stop at a match, so duplicate entries send the message once per
     * entry.
     */
    @EventHandler
    public void onPlayerCraftEvent(CraftItemEvent event) {
        if (!(event.getWhoClicked() instanceof Player))
            return;
        Player player = (Player) event.getWhoClicked();
        ItemStack itemCraftResult = event.getRecipe().getResult();
        Material itemCraft = itemCraftResult.getType();
        // One try wraps the whole loop, so a malformed entry logs one error and skips every entry
        // after it, letting those materials be crafted.
        try {
            for (String string : BlockIt.getInstance().getConfig().getStringList("block-crafting")) {
                String[] parse = string.split(":");
                ItemStack itemBuild = new ItemStack(Material.getMaterial(parse[0]), 1, (short)Integer.parseInt(parse[1]));
                if(itemCraft == itemBuild.getType()) {
                    player.sendMessage(Lang.BLOCK_CRAFTING);
                    event.setCancelled(true);
                }
            }
        } catch(Exception ex) {
            Bukkit.getLogger().severe("[BlockIt] Your data in the list: 'block-crafting' is wrong.");
        }
    }

    /**
     * Each entry's level is the highest allowed: with "NAME:3", an offered level 4 of that
     * enchantment is removed from the map of enchantments to add, while level 3 passes. Removing
     * from this map changes what is applied, but the enchant event itself is not cancelled.
     */
    @EventHandler
    public void onPlayerEnchant(EnchantItemEvent event) {
        Player player = event.getEnchanter();
        Map<Enchantment, Integer> enchantments = event.getEnchantsToAdd();
        try {
            for (String enchant : BlockIt.getInstance().getConfig().getStringList("block-enchants")) {
                String[] parse = enchant.split(":");
                Enchantment enchantment = Enchantment.getByName(parse[0]);
                int level = Integer.parseInt(parse[1]);
                if (enchantments.containsKey(enchantment) && enchantments.get(enchantment) > level) {
                    player.sendMessage(Lang.BLOCK_ENCHANT);
                    enchantments.remove(enchantment);
                }
            }
        } catch(Exception ex) {
            Bukkit.getLogger().severe("[BlockIt] Your data in the list: 'block-enchants' is wrong.");
        }
    }

    /**
     * Only a click on the anvil output is checked: convertSlot returns the raw slot unchanged only
     * for top-inventory slots, and raw slot 2 is the result. The same over-level rule as the
     * enchanting table applies, but here the whole click is cancelled instead of one enchantment
     * being stripped.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if(!(event.getWhoClicked() instanceof Player)) return;
        Player player = (Player) event.getWhoClicked();
        InventoryView invView = event.getView();
        Inventory inventory = invView.getTopInventory();
        if(inventory != null && inventory.getType() == InventoryType.ANVIL) {
            int rawSlot = event.getRawSlot();
            // Raw slot 2 of the anvil's top inventory is the result slot.
            if(rawSlot == invView.convertSlot(rawSlot) && (rawSlot == 2)) {
                ItemStack result = inventory.getItem(rawSlot);
                if(result != null) {
                    try {
                        for (String enchant : BlockIt.getInstance().getConfig().getStringList("block-enchants")) {
                            String[] parse = enchant.split(":");
                            Enchantment enchantment = Enchantment.getByName(parse[0]);
                            int level = Integer.parseInt(parse[1]);
                            Map<Enchantment, Integer> enchantments = result.getEnchantments();
                            if(enchantments.containsKey(enchantment) && enchantments.get(enchantment) > level) {
                                // The player's level is read before cancelling and written back
                                // afterwards.
                                int exp = player.getLevel();
                                player.sendMessage(Lang.BLOCK_ENCHANT);
                                event.setCancelled(true);
                                player.setLevel(exp);
                            }
                        }
                    } catch(Exception ex) {
                        Bukkit.getLogger().severe("[BlockIt] Your data in the list: 'block-enchants' is wrong.");
                    }
                }
            }
        }
    }

    /**
     * Matches the chest titles built by the command, which all start with "Blocked", so items in
     * those views cannot be taken or moved by clicking.
     */
    @EventHandler
    public void onInventoryClickEvent(InventoryClickEvent event) {
        if (event.getInventory().getType() == InventoryType.CHEST && event.getInventory().getName().startsWith("Blocked")) {
            event.setCancelled(true);
        }
    }

    /**
     * Any left or right click, on a block or in the air, is cancelled while holding a potion whose
     * durability equals a listed id; with the list [5], a potion of data value 5 is blocked. A
     * repeated id sends the message once per repeat.
     */
    @EventHandler
    public void onPlayerInteractWithPotion(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        if (event.getAction().equals(Action.LEFT_CLICK_BLOCK) || event.getAction().equals(Action.LEFT_CLICK_AIR)
                || event.getAction().equals(Action.RIGHT_CLICK_BLOCK) || event.getAction().equals(Action.RIGHT_CLICK_AIR)) {
            if (event.getItem() != null) {
                if (player.getItemInHand().getType() == Material.POTION) {
                    try {
                        for (int id : BlockIt.getInstance().getConfig().getIntegerList("block-potions")) {
                            if (player.getItemInHand().getDurability() == id) {
                                player.sendMessage(Lang.BLOCK_POTION);
                                event.setCancelled(true);
                            }
                        }
                    } catch(Exception ex) {
                        Bukkit.getLogger().severe("[BlockIt] Your data in the list: 'block-potions' is wrong.");
                    }
                }
            }
        }
    }

    /**
     * getCurrentItem is the item in the clicked slot, which may be in the brewing stand or the
     * player's own inventory, so while a brewing stand is open a listed material cannot be clicked
     * anywhere in the view. As with crafting, only the material is compared, and the data number
     * just has to parse.
     */
    @EventHandler
    public void onBrewEvent(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player))
            return;
        Player player = (Player) event.getWhoClicked();
        Inventory inventory = event.getView().getTopInventory();
        if (inventory != null && inventory.getType() == InventoryType.BREWING) {
            ItemStack result = event.getCurrentItem();
            if (result != null) {
                try {
                    for (String string : BlockIt.getInstance().getConfig().getStringList("block-brewing-items")) {
                        String[] parse = string.split(":");
                        ItemStack itemBuild = new ItemStack(Material.getMaterial(parse[0]), 1, (short)Integer.parseInt(parse[1]));
                        if (result.getType() == itemBuild.getType()) {
                            player.sendMessage(Lang.BLOCK_BREWING);
                            event.setCancelled(true);
                        }
                    }
                } catch(Exception ex) {
                    Bukkit.getLogger().severe("[BlockIt] Your data in the list: 'block-brewing-items' is wrong.");
                }
            }
         }
    }

}
