/*
 * Entry point of the plugin. On enable it stores itself in a static field, creates an empty
 * UUID-to-UUID map and writes default config entries to disk. It then caches three config values
 * and registers the reload command, a second command handler and a listener that intercepts
 * commands. Other classes reach this shared state through getInstance and the getters.
 */
package me.dormeza.plugins.CustomMessages;

import java.util.HashMap;
import java.util.UUID;

import me.dormeza.plugins.CustomMessages.commands.MessageCommand;
import me.dormeza.plugins.CustomMessages.commands.ReloadCustomMessageCommand;
import me.dormeza.plugins.CustomMessages.listeners.EssentialsBlockMessage;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomMessages extends JavaPlugin {

    private static CustomMessages instance;
    private HashMap<UUID, UUID> replies;
    private String from_format;
    private String to_format;
    private boolean overrideEssentials;

    @Override
    public void onEnable() {
        // Assigned before the commands and listener are created, so their later calls to
        // getInstance return this plugin.
        instance = this;

        replies = new HashMap<UUID, UUID>();

        // copyDefaults followed by saveConfig writes any missing default keys into config.yml, so
        // setValues below finds them set.
        getConfig().options().copyDefaults(true);
        saveConfig();

        setValues();

        new MessageCommand(this);
        new ReloadCustomMessageCommand(this);
        getServer().getPluginManager().registerEvents(new EssentialsBlockMessage(), this);
    }

    @Override
    public void onDisable() {
        reloadConfig();
    }

    public static CustomMessages getInstance() {
        return instance;
    }

    public boolean isOverrideEssentials() {
        return overrideEssentials;
    }

    public String getFromFormat() {
        return from_format;
    }

    public String getToFormat() {
        return to_format;
    }

    public HashMap<UUID, UUID> getReplies() {
        return replies;
    }

    public String toColor(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    /**
     * Caches the three settings. It runs on enable and again in the reload command after
     * reloadConfig, so until a reload the getters return the values read at that point.
     */
    public void setValues() {
        overrideEssentials = getConfig().getBoolean("override-essentials");
        to_format = getConfig().getString("msg-to-format");
        from_format = getConfig().getString("msg-from-format");
    }
}
