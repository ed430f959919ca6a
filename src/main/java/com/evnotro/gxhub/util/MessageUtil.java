/*
 * Loads messages.yml and returns its entries with a shared colored prefix in front; loadMessages
 * must run first, because get returns an empty string until then.
 */
package com.evnotro.gxhub.util;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MessageUtil {

    private static FileConfiguration messages;
    private static String prefix = "";

    public static void loadMessages(JavaPlugin plugin) {
        // Passing false keeps an existing messages.yml on disk instead of overwriting edits.
        plugin.saveResource("messages.yml", false);
        messages = ConfigUtil.loadYaml(plugin, "messages.yml");
        prefix = color(messages.getString("prefix", ""));
    }

    public static String get(String key) {
        if (messages == null) return "";
        String msg = messages.getString(key, "");
        return color(prefix + msg);
    }

    public static String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
