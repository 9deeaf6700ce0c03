/*
 * Keeps defaults as backing Properties, so lookups and saveToString always include them;
 * copyDefaults is ignored, unlike Bukkit's.
 */
package org.bukkit.configuration.file;

import java.util.*;

/** Stand-in for Bukkit's FileConfiguration: "key: value" lines, saved with header and defaults. */
public class FileConfiguration extends Properties {

    private String header = "";

    public FileConfiguration() {
        super(new Properties());
    }

    public FileConfiguration options() {
        return this;
    }

    public void header(String header) {
        this.header = header;
    }

    public void copyHeader(boolean copyHeader) {
    }

    public void copyDefaults(boolean copyDefaults) {
    }

    public void addDefault(String key, String value) {
        defaults.setProperty(key, value);
    }

    public String getString(String key) {
        return getProperty(key);
    }

    public String saveToString() {
        StringBuilder text = new StringBuilder("# " + header.trim().replace("\n", "\n# ") + "\n");
        for (String key : new TreeSet<>(stringPropertyNames())) text.append(key).append(": ").append(getProperty(key)).append('\n');
        return text.toString();
    }
}
