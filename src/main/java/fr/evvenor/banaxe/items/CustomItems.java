/*
 * Makes the two axes, a netherite ban axe and a golden deban axe, each with a coloured name and
 * its own model number, tells them apart by that number alone, and registers one shaped recipe per
 * axe under a key in the plug-in's namespace.
 */
package fr.evvenor.banaxe.items;

import fr.evvenor.banaxe.BanAxe;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds both axes and their recipes; an axe is recognised by its custom model data.
 */
public final class CustomItems {

    /**
     * The numbers must stay distinct: both checks read only this value, never the material or the
     * name.
     */
    private static final int BAN_AXE_MODEL = 7001;
    private static final int DEBAN_AXE_MODEL = 7002;

    private CustomItems() {
    }

    // ── Haches ──

    public static ItemStack createBanAxe() {
        return createAxe(Material.NETHERITE_AXE, "&c&lHache de Ban", BAN_AXE_MODEL);
    }

    public static ItemStack createDebanAxe() {
        return createAxe(Material.GOLDEN_AXE, "&a&lHache de Déban", DEBAN_AXE_MODEL);
    }

    public static boolean isBanAxe(ItemStack item) {
        return hasModel(item, BAN_AXE_MODEL);
    }

    public static boolean isDebanAxe(ItemStack item) {
        return hasModel(item, DEBAN_AXE_MODEL);
    }

    // ── Recettes ──

    public static void registerBanAxeRecipe(BanAxe plugin) {
        registerRecipe(plugin, "ban_axe", Material.NETHERITE_AXE, Material.NETHERITE_INGOT);
    }

    public static void registerDebanAxeRecipe(BanAxe plugin) {
        registerRecipe(plugin, "deban_axe", Material.GOLDEN_AXE, Material.GOLD_BLOCK);
    }

    // ── Outils ──

    private static ItemStack createAxe(Material type, String name, int model) {
        ItemStack axe = new ItemStack(type);
        ItemMeta meta = axe.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        meta.setCustomModelData(model);
        axe.setItemMeta(meta);
        return axe;
    }

    private static boolean hasModel(ItemStack item, int model) {
        // A null item, or one without meta such as the plain axe the recipe yields, is neither
        // axe.
        if (item == null || !item.hasItemMeta()) return false;
        ItemMeta meta = item.getItemMeta();
        // getCustomModelData should only be read once hasCustomModelData confirms a value is set.
        return meta.hasCustomModelData() && meta.getCustomModelData() == model;
    }

    // The result is a plain axe: CraftListener puts the marked one in its place.
    private static void registerRecipe(BanAxe plugin, String key, Material axe, Material head) {
        // Rows HH, HS and blank-S: three head items and two sticks down the right column, like the
        // test's ingot-ingot-air, ingot-stick-air, air-stick-air grid.
        Bukkit.addRecipe(new ShapedRecipe(new NamespacedKey(plugin, key), new ItemStack(axe))
            .shape("HH", "HS", " S")
            .setIngredient('H', head)
            .setIngredient('S', Material.STICK));
    }
}
