// Stand-in for Paper's API: a key in the plug-in's namespace.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class NamespacedKey {

    private final String key;

    public NamespacedKey(JavaPlugin plugin, String key) {
        // The plugin is unused; Bukkit derives the namespace from it.
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
