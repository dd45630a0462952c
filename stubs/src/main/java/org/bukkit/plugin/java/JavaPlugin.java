// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private Server server;
    private File configFile;
    private FileConfiguration config;

    public void init(Server server, Map<String, Object> description, File pluginsFolder) {
        this.server = server;
        configFile = new File(pluginsFolder, description.get("name") + "/config.yml");
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((label, command) -> commands.put(label, new Command(command.get("usage"))));
    }

    public void onEnable() {}

    public void onDisable() {}

    /**
     * Plain class-named logger; Bukkit's prefixes the plugin name.
     */
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }

    public Server getServer() { return server; }

    public Command getCommand(String name) { return commands.get(name); }

    public void saveDefaultConfig() {
        configFile.getParentFile().mkdirs();
        try { if (!configFile.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath()); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public FileConfiguration getConfig() {
        // The bundled config.yml is not set as defaults here, as Bukkit's getConfig does.
        try { return config != null ? config : (config = new FileConfiguration(configFile)); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public void saveConfig() {
        try { config.save(configFile); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
