/*
 * Sets up the plugin's configuration and hooks. Constructing it logs through the base class,
 * copies config defaults to disk, creates the command object and registers the listeners. The
 * other methods pass straight to the plugin's own config calls.
 */
package me.dormeza.plugins.BlockIt.manager;

import me.dormeza.plugins.BlockIt.commands.BlockItCommand;
import me.dormeza.plugins.BlockIt.listeners.BlockItListeners;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class GlobalManager extends Manager{

    private JavaPlugin plugin;
    public GlobalManager(JavaPlugin plugin){
        super("Global Manager");
        this.plugin = plugin;
        loadConfig();
        new BlockItCommand(this.plugin);
        this.plugin.getServer().getPluginManager().registerEvents(new BlockItListeners(), this.plugin);
    }

    public FileConfiguration getConfig(){
        return plugin.getConfig();
    }

    public void loadConfig(){
        plugin.getConfig().options().copyDefaults(true);
        saveConfig();
    }

    public void saveConfig(){
        plugin.saveConfig();
    }

    public void reloadConfig(){
        plugin.reloadConfig();
    }

    /**
     * Reloading first discards unsaved in-memory changes, so the save that follows writes back
     * what was read from disk.
     */
    public void saveAndReload(){
        reloadConfig();
        saveConfig();
    }
}
