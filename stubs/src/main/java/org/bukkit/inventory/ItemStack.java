// Stand-in for Paper's API: an item, its name and marks in its meta.
package org.bukkit.inventory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /**
     * Once set, the stored meta itself comes back, where Bukkit returns a copy.
     */
    public ItemMeta getItemMeta() {
        return meta != null ? meta : type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        return meta == null || meta.getDisplayName() == null ? type.name()
            : type + " " + ChatColor.stripColor(meta.getDisplayName());
    }
}
