// Bukkit API stand-in.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {

    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final PrintStream out;
    private boolean op;
    private int level;
    private ItemStack itemInHand;
    private InventoryView openInventory;

    public Player(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public void sendMessage(String message) {
        // Prints to the server output with colour codes stripped, where Bukkit sends the message
        // to the player's client.
        out.println("[" + name + "] " + message.replaceAll("(?i)\u00a7[0-9a-fk-or]", ""));
    }

    @Override
    public void sendMessage(String[] messages) {
        for (String message : messages)
            sendMessage(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Grants every permission to operators and none to others; Bukkit checks the named
        // permission and its default.
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack item) {
        itemInHand = item;
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory);
        out.println("[" + name + "] opens " + inventory);
    }
}
