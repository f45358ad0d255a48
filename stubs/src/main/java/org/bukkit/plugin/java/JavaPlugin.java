// Bukkit API stand-in; it stands for its own description too.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

    private Server server;
    private String version;
    private File configFile;
    private URL defaults;
    private FileConfiguration config;

    public void init(Server server, String version, File configFile, URL defaults) {
        this.server = server;
        this.version = version;
        this.configFile = configFile;
        this.defaults = defaults;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public JavaPlugin getDescription() {
        return this;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Bukkit returns this plugin's own PluginCommand, but this stub returns whatever command the
     * server gives for the name.
     */
    public Command getCommand(String name) {
        return server.getCommand(name);
    }

    public FileConfiguration getConfig() {
        if (config == null)
            reloadConfig();
        return config;
    }

    public void reloadConfig() {
        config = new FileConfiguration(defaults, configFile);
    }

    public void saveConfig() {
        getConfig().save(configFile);
    }
}
