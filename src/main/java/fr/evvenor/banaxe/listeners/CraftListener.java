/*
 * Registers the two axe recipes when the listener is built, then swaps the crafting preview for
 * freshly built custom axes, so the result carries the plugin's item data rather than the recipe's
 * stored result.
 */
package fr.evvenor.banaxe.listeners;

import fr.evvenor.banaxe.BanAxe;
import fr.evvenor.banaxe.items.CustomItems;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;

public class CraftListener implements Listener {

    private final BanAxe plugin;

    public CraftListener(BanAxe plugin) {
        this.plugin = plugin;
        CustomItems.registerBanAxeRecipe(plugin);
        CustomItems.registerDebanAxeRecipe(plugin);
    }

    @EventHandler
    public void onPrepareItemCraft(PrepareItemCraftEvent event) {
        Recipe recipe = event.getRecipe();
        if (!(recipe instanceof ShapedRecipe shapedRecipe)) return;

        // Only the key part is compared, so a shaped recipe keyed ban_axe or deban_axe in any
        // namespace gets its result replaced.
        String key = shapedRecipe.getKey().getKey();
        if (key.equals("ban_axe")) {
            event.getInventory().setResult(CustomItems.createBanAxe());
        } else if (key.equals("deban_axe")) {
            event.getInventory().setResult(CustomItems.createDebanAxe());
        }
    }
}
