// Stand-in for Bukkit's ConfigurationSection.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) { this.map = map; }

    public void set(String path, Object value) {
        String[] keys = path.split("\\.", 2);
        if (keys.length == 1) map.compute(path, (key, old) -> value); // null removes it
        else new ConfigurationSection((Map<String, Object>) map.computeIfAbsent(keys[0], key -> new LinkedHashMap<>())).set(keys[1], value);
    }

    /**
     * Top-level key only here; Bukkit resolves dotted paths.
     */
    public int getInt(String path, int def) { return map.get(path) instanceof Number value ? value.intValue() : def; }

    public boolean isConfigurationSection(String path) { return map.get(path) instanceof Map; }

    public ConfigurationSection getConfigurationSection(String path) { return map.get(path) instanceof Map value ? new ConfigurationSection(value) : null; }

    /**
     * deep is ignored; Bukkit's true also lists nested keys.
     */
    public Set<String> getKeys(boolean deep) { return map.keySet(); }
}
