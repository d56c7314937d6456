// Stand-in for Paper's API: the materials that the plug-in and the recipes use.
package org.bukkit;

public enum Material {
    AIR, STICK, NETHERITE_INGOT, GOLD_BLOCK, NETHERITE_AXE, GOLDEN_AXE, PLAYER_HEAD, LIME_WOOL;

    public boolean isAir() {
        return this == AIR;
    }
}
