// Stand-in for Paper's API: a click on a slot of an open menu.
package org.bukkit.event.inventory;

import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

    private final Inventory view;
    private final OfflinePlayer whoClicked;
    private final ItemStack currentItem;
    private boolean cancelled;

    public InventoryClickEvent(Inventory view, OfflinePlayer whoClicked, ItemStack currentItem) {
        this.view = view;
        this.whoClicked = whoClicked;
        this.currentItem = currentItem;
    }

    /**
     * Gives the menu itself, where Bukkit returns an InventoryView.
     */
    public Inventory getView() {
        return view;
    }

    public OfflinePlayer getWhoClicked() {
        return whoClicked;
    }

    public ItemStack getCurrentItem() {
        return currentItem;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
