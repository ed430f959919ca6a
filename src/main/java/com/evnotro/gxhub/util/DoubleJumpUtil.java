/*
 * Makes the flight toggle a double jump: onMove grants flight to eligible players on the ground,
 * and the toggle from a jump in the air is cancelled and becomes a launch. Because flight is
 * revoked at launch, another launch needs a landing first.
 */
package com.evnotro.gxhub.util;

import com.evnotro.gxhub.GxHub;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;

/**
 * Jump in the air launches the player forward and up; it can again once back on the ground.
 */
public class DoubleJumpUtil implements Listener {

    private final GxHub plugin;

    public DoubleJumpUtil(GxHub plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if (canDoubleJump(p) && p.isOnGround()) {
            p.setAllowFlight(true);
        }
    }

    @EventHandler
    public void onToggleFlight(PlayerToggleFlightEvent e) {
        Player p = e.getPlayer();
        if (!canDoubleJump(p)) return;
        e.setCancelled(true);
        p.setAllowFlight(false);
        FileConfiguration config = plugin.getConfig();
        // Yaw 0 and pitch 0 give direction (-0, 0, 1), scaled to (-0, 0, 1.5); setY then replaces
        // the height with 1.0, giving -0.0,1.0,1.5.
        p.setVelocity(p.getLocation().getDirection()
                .multiply(config.getDouble("double-jump.forward", 1.5))
                .setY(config.getDouble("double-jump.up", 1.0)));
    }

    private boolean canDoubleJump(Player p) {
        // Creative and spectator players keep their own flight untouched.
        return plugin.getConfig().getBoolean("double-jump.enabled", true)
                && p.getGameMode() != GameMode.CREATIVE && p.getGameMode() != GameMode.SPECTATOR;
    }
}
