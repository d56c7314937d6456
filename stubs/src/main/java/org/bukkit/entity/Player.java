// Stand-in for Paper's API: a player; what is sent to them is printed as [NAME] TEXT.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player extends OfflinePlayer {

    private final PlayerInventory inventory = new PlayerInventory(this);
    private boolean online;
    private Inventory openInventory;

    public Player(String name, UUID id) {
        super(name, id);
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + getName() + "] " + message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Null when no menu is open, unlike Bukkit, which then gives the player's own inventory view.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory menu) {
        openInventory = menu;
        sendMessage("menu: " + menu.getTitle());
        for (int slot = 0; slot < menu.getSize(); slot++) {
            if (menu.getItem(slot) != null) Bukkit.getServer().print("  " + slot + ": " + menu.getItem(slot));
        }
    }

    /**
     * Fires no InventoryCloseEvent, unlike Bukkit.
     */
    public void closeInventory() {
        if (openInventory == null) return;
        openInventory = null;
        sendMessage("menu closed");
    }

    public void kickPlayer(String reason) {
        sendMessage("kicked: " + reason);
        quit();
    }

    public void quit() {
        Bukkit.getServer().getPluginManager().callEvent(new PlayerQuitEvent(this));
        openInventory = null;
        online = false;
    }
}
