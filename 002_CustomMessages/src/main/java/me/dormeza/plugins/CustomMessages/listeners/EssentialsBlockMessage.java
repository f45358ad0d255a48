/*
 * Sees every player command before it runs. While override-essentials is on, it cancels the
 * namespaced and e-prefixed Essentials messaging and reply commands and sends the player a usage
 * hint instead. The flag is read on each event, so a config reload takes effect at once.
 */
package me.dormeza.plugins.CustomMessages.listeners;

import java.util.Arrays;
import java.util.List;

import me.dormeza.plugins.CustomMessages.CustomMessages;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class EssentialsBlockMessage implements Listener {

    private List<String> blocked_essentials_msg = Arrays.asList("msg",
            "m",
            "t",
            "pm",
            "emsg",
            "epm",
            "tell",
            "etell",
            "whisper",
            "ewhisper");

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // Lowercased so matching ignores case, e.g. "/ESSENTIALS:MSG Bob hi" becomes
        // "/essentials:msg bob hi", whose label "/essentials:msg" is cancelled below.
        String command = event.getMessage().toLowerCase();
        // Only the command name itself, so e.g. "/essentials:tp" is not taken for "/essentials:t"
        String label = command.split(" ")[0];

        if (CustomMessages.getInstance().isOverrideEssentials()) {
            // Plain labels such as "/msg", "/m" or "/tell" are not in this list, so they pass
            // through untouched.
            if (label.equals("/essentials:msg")
                    || label.equals("/essentials:m")
                    || label.equals("/essentials:t")
                    || label.equals("/essentials:pm")
                    || label.equals("/essentials:emsg")
                    || label.equals("/emsg")
                    || label.equals("/essentials:epm")
                    || label.equals("/epm")
                    || label.equals("/essentials:tell")
                    || label.equals("/essentials:etell")
                    || label.equals("/etell")
                    || label.equals("/essentials:whisper")
                    || label.equals("/essentials:ewhisper")
                    || label.equals("/ewhisper")) {
                event.setCancelled(true);
                player.sendMessage(ChatColor.RED + "Usage: /msg (player) (message)."); // Send the usage message
            } else if (label.equals("/essentials:reply") || label.equals("/essentials:r")
                    || label.equals("/essentials:er")
                    || label.equals("/essentials:ereply")
                    || label.equals("/ereply")
                    || label.equals("/er")) {
                // Cancelling keeps the command from running; only the usage text reaches the
                // player.
                event.setCancelled(true);
                player.sendMessage(ChatColor.RED + "Usage: /reply (message).");
            }
        }
    }
}
