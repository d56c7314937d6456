// Stand-in for Paper's API: a shaped recipe, and the host's match of a 3x3 grid.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe {

    private final NamespacedKey key;
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<>();
    private String[] rows;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result;
    }

    public NamespacedKey getKey() {
        return key;
    }

    public ItemStack getResult() {
        return result;
    }

    /**
     * Rows are kept unchecked here, while Bukkit's shape throws IllegalArgumentException unless it
     * gets 1 to 3 rows of 1 to 3 characters.
     */
    public ShapedRecipe shape(String... rows) {
        this.rows = rows;
        return this;
    }

    public ShapedRecipe setIngredient(char symbol, Material material) {
        ingredients.put(symbol, material);
        return this;
    }

    // The grid is read row by row; the shape may stand anywhere in it, the rest empty.
    public boolean matches(Material[] grid) {
        for (int top = 0; top + rows.length <= 3; top++) {
            for (int left = 0; left + rows[0].length() <= 3; left++) {
                if (matchesAt(grid, top, left)) return true;
            }
        }
        return false;
    }

    private boolean matchesAt(Material[] grid, int top, int left) {
        for (int cell = 0; cell < 9; cell++) {
            int row = cell / 3 - top;
            int column = cell % 3 - left;
            boolean inside = row >= 0 && row < rows.length && column >= 0 && column < rows[row].length();
            Material wanted = inside ? ingredients.getOrDefault(rows[row].charAt(column), Material.AIR) : Material.AIR;
            if (grid[cell] != wanted) return false;
        }
        return true;
    }
}
