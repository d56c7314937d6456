// Stand-in for Paper's API: a grid matched a recipe; handlers may change the result.
package org.bukkit.event.inventory;

import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

public class PrepareItemCraftEvent {

    private final CraftingInventory inventory;
    private final Recipe recipe;

    public PrepareItemCraftEvent(CraftingInventory inventory, Recipe recipe) {
        this.inventory = inventory;
        this.recipe = recipe;
    }

    public CraftingInventory getInventory() {
        return inventory;
    }

    public Recipe getRecipe() {
        return recipe;
    }
}
