// Stand-in for Paper's API: any recipe; ShapedRecipe is the one kind here.
package org.bukkit.inventory;

/**
 * Declares no getResult, unlike Bukkit's Recipe.
 */
public interface Recipe {
}
