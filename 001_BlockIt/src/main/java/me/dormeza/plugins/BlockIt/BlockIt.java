/*
 * On enable, stores the plugin in a static field for getInstance and builds its GlobalManager;
 * getInstance and getGlobalManager return null until onEnable has run.
 */
package me.dormeza.plugins.BlockIt;

import me.dormeza.plugins.BlockIt.manager.GlobalManager;

import org.bukkit.plugin.java.JavaPlugin;

public class BlockIt extends JavaPlugin {

    private static BlockIt instance;
    private GlobalManager globalManager;

    @Override
    public void onEnable() {
        instance = this;
        globalManager = new GlobalManager(this);
    }

    public static BlockIt getInstance() {
        return instance;
    }

    public GlobalManager getGlobalManager() {
        return globalManager;
    }
}
