// Stand-in for Paper's API: the values of the plug-in's config.yml.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

    /**
     * Paths are flat map keys; Bukkit walks dotted sections.
     */
    private final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values) {
        this.values = values != null ? values : Map.of();
    }

    public long getLong(String path, long def) {
        return values.get(path) instanceof Number number ? number.longValue() : def;
    }

    public String getString(String path, String def) {
        Object value = values.get(path);
        return value != null ? value.toString() : def;
    }
}
