// Stand-in for Paper's API: an item's name and custom model data.
package org.bukkit.inventory.meta;

public class ItemMeta {

    private String displayName;
    private Integer customModelData;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean hasCustomModelData() {
        return customModelData != null;
    }

    /**
     * Unset, this throws NullPointerException, where Paper throws IllegalStateException.
     */
    public int getCustomModelData() {
        return customModelData;
    }

    public void setCustomModelData(Integer customModelData) {
        this.customModelData = customModelData;
    }
}
