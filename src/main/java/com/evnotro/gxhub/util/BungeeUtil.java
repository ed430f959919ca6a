/*
 * Moves a player to another server of a BungeeCord proxy by sending a Connect plugin message on
 * the BungeeCord channel, which the constructor registers as outgoing.
 */
package com.evnotro.gxhub.util;

import com.evnotro.gxhub.GxHub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.entity.Player;

public class BungeeUtil {

    private final GxHub plugin;

    public BungeeUtil(GxHub plugin) {
        this.plugin = plugin;
        plugin.getServer().getMessenger().registerOutgoingPluginChannel(plugin, "BungeeCord");
    }

    public void sendToServer(Player player, String server) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            // writeUTF puts a two-byte length first, so Connect goes out as 0007 and seven bytes,
            // followed by the server name in the same form.
            out.writeUTF("Connect");
            out.writeUTF(server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        player.sendPluginMessage(plugin, "BungeeCord", bytes.toByteArray());
    }
}
