/*
 * Static helpers that reread config.yml and read other YAML files from the plugin's data folder.
 */
package com.evnotro.gxhub.util;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigUtil {

    public static void loadConfigs(JavaPlugin plugin) {
        // Rereads config.yml from the data folder.
        plugin.reloadConfig();
    }

    public static FileConfiguration loadYaml(JavaPlugin plugin, String name) {
        // A missing file yields an empty configuration rather than an error.
        return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), name));
    }
}
