// Paper stand-in. It prints what it receives as "[NAME] ...".
package org.bukkit.entity;

import java.util.*;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.kyori.adventure.title.Title;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Player implements CommandSender, Audience {
    private final String name;
    private final Inventory inventory = new Inventory(36, Component.text("Crafting"), this);
    private GameMode gameMode = GameMode.SURVIVAL;
    public Location location;
    public Inventory openInventory;
    public boolean op, allowFlight, onGround = true;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public void receive(String what) { Bukkit.getServer().print("[" + name + "] " + what); }

    public String getName() { return name; }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }

    /**
     * Ignores the permission name and answers with op alone, unlike Paper, where each permission
     * has its own default and can be granted separately.
     */
    @Override
    public boolean hasPermission(String permission) { return op; }

    @Override
    public void sendMessage(String message) { receive("chat: " + message); }

    public void sendActionBar(String message) { receive("action bar: " + message); }

    @Override
    public void sendActionBar(Component message) {
        sendActionBar(PlainTextComponentSerializer.plainText().serialize(message));
    }

    @Override
    public void showTitle(Title title) {
        PlainTextComponentSerializer plain = PlainTextComponentSerializer.plainText();
        receive("title: " + plain.serialize(title.title()) + " / " + plain.serialize(title.subtitle()));
    }

    /**
     * Always succeeds; Paper's teleport can return false, for example when an event cancels it.
     */
    public boolean teleport(Location to) {
        location = to;
        receive("at " + to);
        return true;
    }

    public Location getLocation() { return location; }

    public Inventory getInventory() { return inventory; }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        receive("opens " + inventory);
    }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
        receive("game mode " + mode);
    }

    public void showPlayer(JavaPlugin plugin, Player other) { if (other != this) receive("sees " + other.getName()); }

    public void hidePlayer(JavaPlugin plugin, Player other) { receive("hides " + other.getName()); }

    public void setScoreboard(Scoreboard scoreboard) { receive("scoreboard " + scoreboard); }

    public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
        if (!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Channel " + channel + " is not registered");
        }
        receive("plugin message " + channel + " " + HexFormat.of().formatHex(message));
    }

    public boolean isOnGround() { return onGround; }

    public void setAllowFlight(boolean allow) { allowFlight = allow; }

    public void setVelocity(Vector velocity) {
        // Launching clears onGround, which Paper leaves to the client's next report.
        onGround = false;
        receive("velocity " + velocity);
    }
}
