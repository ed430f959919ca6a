/*
 * Converts ampersand color codes in a string into Minecraft section-sign formatting codes.
 */
package com.evnotro.gxhub.util;

import org.bukkit.ChatColor;

public class ColorUtil {

    public static String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
