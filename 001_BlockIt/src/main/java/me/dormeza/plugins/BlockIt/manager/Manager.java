/*
 * Base for named managers: the constructor stores the name, then calls init, which logs an
 * initialising message with it.
 */
package me.dormeza.plugins.BlockIt.manager;

import org.bukkit.Bukkit;

public abstract class Manager {

    protected String managerName;

    public Manager(String name){
        this.managerName = name;
        init();
    }

    public void init(){
        Bukkit.getLogger().info("[BlockIt] - (" + managerName + "): Initialising...");
    }

}
