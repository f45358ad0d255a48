/*
 * Handles the /blockit command. Senders without blockit.admin only ever get a short help list.
 * Holders can reload the configuration, read plugin details, or open a chest view of what a config
 * list blocks. Each show option reads the same config list and "NAME:number" layout that the
 * listeners check. It builds one 54-slot inventory titled with a "Blocked" prefix and opens it for
 * the player, and the listener file cancels clicks in chests whose names start with that prefix.
 */
package me.dormeza.plugins.BlockIt.commands;

import java.util.List;

import me.dormeza.plugins.BlockIt.BlockIt;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class BlockItCommand implements CommandExecutor {

    /**
     * Registering in the constructor means creating the object is all it takes to wire the command
     * up; "blockit" must be declared in the plugin description, otherwise getCommand gives null
     * and this line throws.
     */
    public BlockItCommand(JavaPlugin plugin) {
        plugin.getCommand("blockit").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The permission check runs before any argument is looked at, so a sender without
        // blockit.admin gets the help text whatever they type, including "info".
        if (!sender.hasPermission("blockit.admin")) {
            sendHelp(sender); // Have this be the only command they also have access to.
            return true;
        }
        // Dispatch is by argument count: none shows help, one picks reload, info or the show usage
        // hint, two picks a show option, and three or more fall back to help.
        if (args.length == 0) {
            sendHelp(sender);
        } else if (args.length == 1) {
            if (args[0].equalsIgnoreCase("reload")) {
                // The confirmation is only sent after the global manager's saveAndReload call
                // returns.
                BlockIt.getInstance().getGlobalManager().saveAndReload();
                sender.sendMessage(ChatColor.GREEN + "Config was reloaded.");
            } else if (args[0].equalsIgnoreCase("info")) {
                sendInfo(sender);
            } else if (args[0].equalsIgnoreCase("show")) {
                sender.sendMessage(ChatColor.RED + "Usage: /blockit show (option). \n" + ChatColor.GREEN + "Available Options: " + ChatColor.GRAY + "Potion, Enchantment, Crafting, Brewing");
            } else {
                sendHelp(sender);
            }
        } else if (args.length == 2) {
            if(args[0].equalsIgnoreCase("show")) {
                // An unknown option, or a second argument after anything other than "show", sends
                // nothing back.
                String option = args[1].toLowerCase();
                if(option.equalsIgnoreCase("potion")) {
                    showBlockedPotions(sender);
                }
                else if(option.equalsIgnoreCase("enchantment")) {
                    showBlockedEnchantments(sender);
                }
                else if(option.equalsIgnoreCase("crafting")) {
                    showBlockedCrafting(sender);
                }
                else if(option.equalsIgnoreCase("brewing")) {
                    showBlockedBrewing(sender);
                }
            }
        }
        else {
            sendHelp(sender);
        }
        return false;
    }

    /**
     * Both variants start with the same header line, and the admin variant adds show and reload;
     * the whole array goes out in one sendMessage call, one chat line per element.
     */
    private void sendHelp(CommandSender sender) {
        String[] array = null;

        if (sender.hasPermission("blockit.admin"))
            array = new String[]{
                    ChatColor.DARK_GRAY + "=========[ " + ChatColor.RED + "Block It" + ChatColor.DARK_GRAY + " ]=========",
                    ChatColor.YELLOW + "/blockit show" + " (option)" + ChatColor.GRAY + " Shows an inventory with blocked stuff.",
                    ChatColor.YELLOW + "/blockit reload" + ChatColor.GRAY + " Reloads the config file.",
                    ChatColor.YELLOW + "/blockit info" + ChatColor.GRAY + " Shows info about this plugin.",
            };
        else
            array = new String[]{
                    ChatColor.DARK_GRAY + "=========[ " + ChatColor.RED + "Block It" + ChatColor.DARK_GRAY + " ]=========",
                    ChatColor.YELLOW + "/blockit info" + ChatColor.GRAY + " Shows info about this plugin.",
            };
        sender.sendMessage(array);
    }

    /**
     * Lines are written with '&' colour codes and each one is translated to the client's colour
     * codes before sending; the version shown is read from the plugin description at call time.
     */
    private void sendInfo(CommandSender sender) {
        String[] array = new String[]{
                "&8============( &cInformation &8)============",
                "&8(&ePlugin&8) " + "&bBlockIt &7developed with &c❤ &7by &cAlex&7.",
                "&8(&6Version&8) " + "&7- &c" + BlockIt.getInstance().getDescription().getVersion(),
                "&8(&aWebsite&8) " + "&7" + "https://plugin-author.example/"
        };
        for (String s : array) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
        }
    }

    /**
     * Each config value is used as a potion data value and cast to short, so values outside
     * -32768..32767 wrap, for example 70000 becomes 4464. Senders that are not players get
     * nothing. The inventory holds 54 slots, and addItem's leftovers map is ignored, so items past
     * capacity are not shown.
     */
    private void showBlockedPotions(CommandSender sender) {
        if(sender instanceof Player) {
            Player player = (Player) sender;
            List<Integer> potions = BlockIt.getInstance().getConfig().getIntegerList("block-potions");
            Inventory inventory = Bukkit.createInventory(null, 54, "Blocked Potions");
            for(int potion_id : potions) {
                // The try sits inside the loop, so a bad entry is logged and skipped while the
                // remaining entries are still added.
                try {
                    short data = (short) potion_id;
                    ItemStack item = new ItemStack(Material.POTION, 1, data);
                    inventory.addItem(item);
                } catch(Exception ex) {
                    Bukkit.getLogger().severe("Something went wrong while creating inventory.");
                }
            }
            player.openInventory(inventory);
        }
    }

    /**
     * Entries are "ENCHANTMENT_NAME:level", and each becomes an enchanted book carrying that
     * enchantment at the listed level; the true flag lets addEnchant go past the enchantment's
     * normal maximum. The listed level is the highest still allowed, since the listeners only
     * block levels above it.
     */
    private void showBlockedEnchantments(CommandSender sender) {
        if(sender instanceof Player) {
            Player player = (Player) sender;
            List<String> enchants = BlockIt.getInstance().getConfig().getStringList("block-enchants");
            Inventory inventory = Bukkit.createInventory(null, 54, "Blocked Enchantments");
            for(String enchant : enchants) {
                try {
                    String[] parse = enchant.split(":");
                    Enchantment enchantment = Enchantment.getByName(parse[0]);
                    int level = Integer.parseInt(parse[1]);
                    ItemStack item = new ItemStack(Material.ENCHANTED_BOOK);
                    ItemMeta meta = item.getItemMeta();
                    meta.addEnchant(enchantment, level, true);
                    item.setItemMeta(meta);
                    inventory.addItem(item);
                } catch(Exception ex) {
                    Bukkit.getLogger().severe("Something went wrong while creating inventory.");
                }
            }
            player.openInventory(inventory);
        }
    }

    /**
     * Entries are "MATERIAL:data", and the number becomes the displayed stack's data value,
     * although the crafting listener matches on material alone.
     */
    private void showBlockedCrafting(CommandSender sender) {
        if(sender instanceof Player) {
            Player player = (Player) sender;
            List<String> items = BlockIt.getInstance().getConfig().getStringList("block-crafting");
            Inventory inventory = Bukkit.createInventory(null, 54, "Blocked Crafting");
            for(String string : items) {
                try {
                    String[] parse = string.split(":");
                    ItemStack stack = new ItemStack(Material.getMaterial(parse[0]), 1, (short)Integer.parseInt(parse[1]));
                    inventory.addItem(stack);
                } catch(Exception ex) {
                    Bukkit.getLogger().severe("Something went wrong while creating inventory.");
                }
            }
            player.openInventory(inventory);
        }
    }

    /**
     * Uses the same "MATERIAL:data" layout as crafting, read from the block-brewing-items list.
     */
    private void showBlockedBrewing(CommandSender sender) {
        if(sender instanceof Player) {
            Player player = (Player) sender;
            List<String> items = BlockIt.getInstance().getConfig().getStringList("block-brewing-items");
            Inventory inventory = Bukkit.createInventory(null, 54, "Blocked Brewing");
            for(String string : items) {
                try {
                    String[] parse = string.split(":");
                    ItemStack stack = new ItemStack(Material.getMaterial(parse[0]), 1, (short)Integer.parseInt(parse[1]));
                    inventory.addItem(stack);
                } catch(Exception ex) {
                    Bukkit.getLogger().severe("Something went wrong while creating inventory.");
                }
            }
            player.openInventory(inventory);
        }
    }
}
