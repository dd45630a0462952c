// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {
    /**
     * A missing file throws here; Bukkit's loader gives an empty configuration.
     */
    public FileConfiguration(File file) throws IOException { super(new Yaml().load(Files.readString(file.toPath()))); }

    public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dump(map)); }
}
