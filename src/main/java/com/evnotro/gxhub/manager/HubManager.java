/*
 * Keeps the hub spawn Location built from the config, runs /hub (teleport) and /gxhub setspawn,
 * and as a listener sends players below y 1 back to spawn and cancels some damage causes based on
 * config flags. hubSpawn stays null while the configured world is not loaded, and each user of it
 * checks for null first.
 */
package com.evnotro.gxhub.manager;

import com.evnotro.gxhub.GxHub;
import com.evnotro.gxhub.util.MessageUtil;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class HubManager implements CommandExecutor, Listener {

    private final GxHub plugin;
    private Location hubSpawn;

    public HubManager(GxHub plugin) {
        this.plugin = plugin;
        loadSpawn();
    }

    public void loadSpawn() {
        FileConfiguration config = plugin.getConfig();
        World world = Bukkit.getWorld(config.getString("hub.spawn.world", "world"));
        // Returns before the assignment, so a missing world leaves any earlier hubSpawn in place
        // instead of clearing it.
        if (world == null) return;
        double x = config.getDouble("hub.spawn.x", 0.5);
        double y = config.getDouble("hub.spawn.y", 80);
        double z = config.getDouble("hub.spawn.z", 0.5);
        // Yaw and pitch are stored as numbers and read back as doubles, then narrowed to the float
        // that Location takes.
        float yaw = (float) config.getDouble("hub.spawn.yaw", 0);
        float pitch = (float) config.getDouble("hub.spawn.pitch", 0);
        hubSpawn = new Location(world, x, y, z, yaw, pitch);
    }

    public void setSpawn(Location loc) {
        FileConfiguration config = plugin.getConfig();
        config.set("hub.spawn.world", loc.getWorld().getName());
        config.set("hub.spawn.x", loc.getX());
        config.set("hub.spawn.y", loc.getY());
        config.set("hub.spawn.z", loc.getZ());
        config.set("hub.spawn.yaw", loc.getYaw());
        config.set("hub.spawn.pitch", loc.getPitch());
        // Saves and then reloads, so hubSpawn is rebuilt from the stored values by the same path
        // used at startup.
        plugin.saveConfig();
        loadSpawn();
    }

    public Location getHubSpawn() {
        return hubSpawn;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("hub")) {
            if (!(sender instanceof Player)) {
                sender.sendMessage("Players only.");
                return true;
            }
            Player player = (Player) sender;
            // With no spawn the player gets no message, and returning true keeps Bukkit from
            // printing the usage text.
            if (hubSpawn != null) {
                player.teleport(hubSpawn);
                player.sendMessage(MessageUtil.get("teleport"));
            }
            return true;
        }
        if (cmd.getName().equalsIgnoreCase("gxhub")) {
            if (args.length > 0 && args[0].equalsIgnoreCase("setspawn")) {
                if (sender.hasPermission("gxhub.admin")) {
                    // A console sender that has the permission is neither changed nor answered,
                    // because a location is needed.
                    if (sender instanceof Player) {
                        setSpawn(((Player) sender).getLocation());
                        sender.sendMessage(MessageUtil.get("setspawn"));
                    }
                } else {
                    sender.sendMessage(MessageUtil.get("no-permission"));
                }
                return true;
            }
        }
        // Reached by /gxhub without setspawn; false makes Bukkit show the command's usage.
        return false;
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        if (hubSpawn == null) return;
        // For example, a move to y 0.9 triggers the return. The teleport runs as a separate
        // scheduled task after this handler, and each such move below 1 schedules another one.
        if (e.getTo().getY() < 1) {
            Bukkit.getScheduler().runTask(plugin, () -> e.getPlayer().teleport(hubSpawn));
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        if (!(e.getEntity() instanceof Player)) return;
        String cause = e.getCause().name();
        FileConfiguration config = plugin.getConfig();
        // Fall and fire damage are cancelled unless their flag is true (the default is false).
        // Void works the other way: it is cancelled while its flag is true, which is also the
        // default. Only causes named exactly FALL, FIRE or VOID match.
        if (cause.equals("FALL") && !config.getBoolean("protection.fall-damage", false)) {
            e.setCancelled(true);
        } else if (cause.equals("FIRE") && !config.getBoolean("protection.fire-damage", false)) {
            e.setCancelled(true);
        } else if (cause.equals("VOID") && config.getBoolean("protection.void-protection", true)) {
            e.setCancelled(true);
        }
    }
}
