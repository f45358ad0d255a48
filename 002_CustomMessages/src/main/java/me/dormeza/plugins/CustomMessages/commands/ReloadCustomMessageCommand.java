/*
 * Handles the msgreload command: for a sender holding cmsg.reload, it re-reads the config from
 * disk and refreshes the plugin's cached settings.
 */
package me.dormeza.plugins.CustomMessages.commands;

import me.dormeza.plugins.CustomMessages.CustomMessages;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class ReloadCustomMessageCommand implements CommandExecutor {

    public ReloadCustomMessageCommand(JavaPlugin plugin) {
        plugin.getCommand("msgreload").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender.hasPermission("cmsg.reload")) {
            // reloadConfig must run before setValues, or the cached values would be copied from
            // the old in-memory config.
            CustomMessages.getInstance().reloadConfig();
            CustomMessages.getInstance().setValues();
            sender.sendMessage(ChatColor.GREEN + "Reloaded the config from the disk.");
        }

        // Returning true stops Bukkit from printing the usage text, even when permission is
        // missing; such senders get no reply at all.
        return true;
    }
}
