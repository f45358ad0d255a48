/*
 * One executor serves both /msg and /reply and tells them apart by command name. A message is
 * formatted twice: the sender sees the to-format and the receiver sees the from-format, each with
 * %player% set to the other side's name. Both players are then recorded as each other's reply
 * partner in the plugin's shared replies map. /reply looks that partner up and refuses when none
 * is recorded or the partner is offline.
 */
package me.dormeza.plugins.CustomMessages.commands;

import java.util.Arrays;
import java.util.UUID;

import me.dormeza.plugins.CustomMessages.CustomMessages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class MessageCommand implements CommandExecutor {

    /**
     * Both commands must be declared in plugin.yml, since getCommand gives null for an undeclared
     * name and setExecutor would then fail.
     */
    public MessageCommand(JavaPlugin plugin) {
        plugin.getCommand("msg").setExecutor(this);
        plugin.getCommand("reply").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Console and other non-player senders are ignored without a word; returning true keeps
        // Bukkit from sending the usage text.
        if (!(sender instanceof Player))
            return true;
        Player player = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("msg")) {
            if (args.length < 2) {
                player.sendMessage(ChatColor.RED + "Usage: /msg (player) (message).");
                return true;
            }
            Player target = Bukkit.getPlayer(args[0]);
            if (target == null) {
                player.sendMessage(ChatColor.RED + "That player is not online.");
                return true;
            }
            sendMessage(player, target, Arrays.copyOfRange(args, 1, args.length));
        } else {
            if (args.length == 0) {
                player.sendMessage(ChatColor.RED + "Usage: /reply (message).");
                return true;
            }
            UUID partner = CustomMessages.getInstance().getReplies().get(player.getUniqueId());
            // A partner who has gone offline is handled the same as having no partner.
            Player target = partner == null ? null : Bukkit.getPlayer(partner);
            if (target == null) {
                player.sendMessage(ChatColor.RED + "You have nobody to reply to.");
                return true;
            }
            sendMessage(player, target, args);
        }
        return true;
    }

    private void sendMessage(Player from, Player to, String[] words) {
        CustomMessages plugin = CustomMessages.getInstance();
        String message = String.join(" ", words);
        // Placeholders are filled after toColor runs, so colour codes typed in the message itself
        // are left as typed.
        from.sendMessage(plugin.toColor(plugin.getToFormat()).replace("%player%", to.getName()).replace("%message%", message));
        to.sendMessage(plugin.toColor(plugin.getFromFormat()).replace("%player%", from.getName()).replace("%message%", message));
        // Both directions are stored so either side can /reply; a later message to someone else
        // overwrites the entry.
        plugin.getReplies().put(from.getUniqueId(), to.getUniqueId());
        plugin.getReplies().put(to.getUniqueId(), from.getUniqueId());
    }
}
