/*
 * Handles player join and quit, world protection rules, hub items and a per-player toggle for
 * seeing others. On join it reloads and uses the hub spawn, gives the configured items, sets
 * adventure mode, shows a title and action bar, applies the scoreboard if enabled, and makes the
 * new player and everyone online visible to each other. playerVisibility gets an entry on join,
 * loses it on quit, and is flipped by toggleVisibility, which GUIManager calls. The protection
 * handlers read the config on every event.
 */
package com.evnotro.gxhub.manager;

import com.evnotro.gxhub.GxHub;
import com.evnotro.gxhub.util.MessageUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerManager implements Listener {

    private final GxHub plugin;
    /**
     * True means the player currently sees others, and a missing entry also counts as true.
     */
    private final Map<UUID, Boolean> playerVisibility = new HashMap<>();

    public PlayerManager(GxHub plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        e.joinMessage(Component.text(MessageUtil.get("join").replace("%player%", p.getName())));
        
        // Reloading on each join lets the spawn follow config edits and a world that loaded after
        // enable.
        plugin.getHubManager().loadSpawn();
        if (plugin.getHubManager().getHubSpawn() != null) {
            p.teleport(plugin.getHubManager().getHubSpawn());
        }
        
        giveJoinItems(p);
        p.setGameMode(GameMode.ADVENTURE);
        
        // Times are a 0.5 s fade-in, 2 s on screen and a 0.5 s fade-out.
        Title title = Title.title(
                Component.text("§aWelcome to GxHub"),
                Component.text("§7Made by §bExampleDev"),
                Title.Times.times(
                        Duration.ofMillis(500),
                        Duration.ofMillis(2000),
                        Duration.ofMillis(500)
                )
        );
        p.showTitle(title);
        p.sendActionBar(Component.text("§7Enjoy your stay!"));
        
        if (plugin.getScoreboardManager().isEnabled()) {
            plugin.getScoreboardManager().setScoreboard(p);
        }
        
        // Resets the newcomer to seeing everyone and shows them to all online players, so even a
        // player who had hidden others sees the newcomer.
        playerVisibility.put(p.getUniqueId(), true);
        for (Player other : Bukkit.getOnlinePlayers()) {
            p.showPlayer(plugin, other);
            other.showPlayer(plugin, p);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        e.quitMessage(Component.text(MessageUtil.get("quit").replace("%player%", p.getName())));
        // Dropping the entry means a returning player starts again from the visible state set on
        // join.
        playerVisibility.remove(p.getUniqueId());
    }

    @EventHandler
    public void onFood(FoodLevelChangeEvent e) {
        // Hunger is blocked unless protection.hunger is true; block break, block place and PvP
        // below follow the same default-false rule.
        if (!plugin.getConfig().getBoolean("protection.hunger", false)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        if (!plugin.getConfig().getBoolean("protection.block-break", false)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        if (!plugin.getConfig().getBoolean("protection.block-place", false)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPvP(EntityDamageByEntityEvent e) {
        if (!plugin.getConfig().getBoolean("protection.pvp", false)) {
            // Only direct player-on-player hits match; for a projectile the damager is the
            // projectile, so those hits are not cancelled.
            if (e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
                e.setCancelled(true);
            }
        }
    }

    public void giveJoinItems(Player p) {
        FileConfiguration config = plugin.getConfig();
        // When disabled, the inventory is left as it is and not cleared.
        if (!config.getBoolean("join-items.enabled", true)) return;

        // Clears the whole inventory before placing items, so the items replace rather than add to
        // what the player carried. The default slots are 0, 4 and 8.
        p.getInventory().clear();

        ItemStack selector = createItem(config, "join-items.items.server-selector");
        if (selector != null) p.getInventory().setItem(config.getInt("join-items.items.server-selector.slot", 0), selector);

        ItemStack profile = createItem(config, "join-items.items.profile");
        if (profile != null) p.getInventory().setItem(config.getInt("join-items.items.profile.slot", 4), profile);

        ItemStack cosmetics = createItem(config, "join-items.items.cosmetics");
        if (cosmetics != null) p.getInventory().setItem(config.getInt("join-items.items.cosmetics.slot", 8), cosmetics);
    }

    /**
     * The material defaults to COMPASS; an unknown name makes valueOf throw, the catch returns
     * null, and giveJoinItems then skips that item.
     */
    private ItemStack createItem(FileConfiguration config, String path) {
        String mat = config.getString(path + ".material", "COMPASS");
        String name = config.getString(path + ".name", "");
        List<String> lore = config.getStringList(path + ".lore");

        try {
            ItemStack item = new ItemStack(Material.valueOf(mat));
            ItemMeta meta = item.getItemMeta();
            if (meta != null) {
                meta.displayName(Component.text(MessageUtil.color(name)));
                List<Component> loreComponents = new ArrayList<>();
                for (String l : lore) {
                    loreComponents.add(Component.text(MessageUtil.color(l)));
                }
                meta.lore(loreComponents);
                item.setItemMeta(meta);
            }
            return item;
        } catch (Exception e) {
            return null;
        }
    }

    public void toggleVisibility(Player p) {
        // Players with no entry count as visible, so their first toggle hides others.
        boolean visible = playerVisibility.getOrDefault(p.getUniqueId(), true);
        if (visible) {
            for (Player other : Bukkit.getOnlinePlayers()) {
                // Hiding only changes what p sees, not whether others see p, and p itself is
                // skipped.
                if (!other.equals(p)) p.hidePlayer(plugin, other);
            }
            p.sendMessage(MessageUtil.get("player-hide"));
        } else {
            for (Player other : Bukkit.getOnlinePlayers()) {
                if (!other.equals(p)) p.showPlayer(plugin, other);
            }
            p.sendMessage(MessageUtil.get("player-show"));
        }
        // The stored state is flipped only after the show or hide loop and message, so the next
        // call takes the other branch.
        playerVisibility.put(p.getUniqueId(), !visible);
    }
}
