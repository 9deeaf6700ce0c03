/*
 * Reads config.yml once in init; saveConfig throws UncheckedIOException on failure, where Bukkit's
 * logs the error instead.
 */
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/** Stand-in for Bukkit's JavaPlugin: its server, and its config in config.yml in its folder. */
public abstract class JavaPlugin {

    private final FileConfiguration config = new FileConfiguration();
    private Server server;
    private File configFile;

    public void init(Server server, File folder) throws IOException {
        this.server = server;
        configFile = new File(folder, "config.yml");
        if (configFile.exists()) try (Reader reader = new FileReader(configFile)) {
            config.load(reader);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            configFile.getParentFile().mkdirs();
            Files.writeString(configFile.toPath(), config.saveToString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
