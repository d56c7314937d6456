// Stand-in for Paper's API: a player's hand; what comes into it is printed.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class PlayerInventory {

    private final Player owner;
    private ItemStack mainHand;

    public PlayerInventory(Player owner) {
        this.owner = owner;
    }

    public ItemStack getItemInMainHand() {
        return mainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        mainHand = item;
        owner.sendMessage("holds " + item);
    }
}
