// Paper stand-in.
package org.bukkit;

import java.util.Collection;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    static Server server;

    public static Server getServer() { return server; }

    public static PluginManager getPluginManager() { return server.pluginManager; }

    public static BukkitScheduler getScheduler() { return server.scheduler; }

    public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }

    public static World getWorld(String name) { return server.world.getName().equals(name) ? server.world : null; }

    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }

    /**
     * Drops the holder argument, unlike Paper, where the inventory keeps it as its holder.
     */
    public static Inventory createInventory(Object holder, int size, Component title) {
        return new Inventory(size, title, null);
    }
}
