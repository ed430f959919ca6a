// Paper stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;

public class JavaPlugin {
    private String name;
    private File dataFolder;
    private ClassLoader loader;
    private final Map<String, Command> commands = new HashMap<>();
    private FileConfiguration config;

    public void init(Map<String, Object> description, File dataFolder, ClassLoader loader) {
        this.name = (String) description.get("name");
        this.dataFolder = dataFolder;
        this.loader = loader;
        if (description.get("commands") instanceof Map<?, ?> declared) {
            declared.forEach((command, settings) -> commands.put((String) command,
                    new Command((String) command, settings instanceof Map<?, ?> map ? (String) map.get("usage") : null)));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() { return name; }

    public File getDataFolder() { return dataFolder; }

    public Server getServer() { return Bukkit.getServer(); }

    public Logger getLogger() { return Logger.getLogger(name); }

    public Command getCommand(String name) { return commands.get(name); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() { saveResource("config.yml", false); }

    public void saveResource(String resource, boolean replace) {
        File file = new File(dataFolder, resource);
        // An existing file is skipped silently here, while Bukkit logs a warning.
        if (file.exists() && !replace) return;
        // A resource missing from the jar fails with a NullPointerException rather than Bukkit's
        // IllegalArgumentException.
        try (InputStream in = loader.getResourceAsStream(resource)) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
