/*
 * Shows a message in a player's action bar through one static helper.
 */
package com.evnotro.gxhub.util;

import org.bukkit.entity.Player;

public class ActionBarUtil {

    public static void send(Player player, String message) {
        player.sendActionBar(message);
    }
}
