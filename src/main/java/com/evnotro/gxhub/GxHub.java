/*
 * Starts the plugin: it writes the default config if it is missing, loads the config and message
 * helpers, and then builds one instance of each manager plus the proxy helper. It binds the two
 * commands and registers every listener. The managers reach each other through the getters here;
 * for example PlayerManager calls the hub and scoreboard managers when a player joins. Those
 * getters return null until onEnable has set the fields.
 */
package com.evnotro.gxhub;

import com.evnotro.gxhub.manager.GUIManager;
import com.evnotro.gxhub.manager.HubManager;
import com.evnotro.gxhub.manager.PlayerManager;
import com.evnotro.gxhub.manager.ScoreboardManager;
import com.evnotro.gxhub.util.BungeeUtil;
import com.evnotro.gxhub.util.ConfigUtil;
import com.evnotro.gxhub.util.DoubleJumpUtil;
import com.evnotro.gxhub.util.MessageUtil;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class GxHub extends JavaPlugin {
    
    /**
     * Set at the start of onEnable, so getInstance returns null before the plugin is enabled.
     */
    private static GxHub instance;
    private HubManager hubManager;
    private PlayerManager playerManager;
    private GUIManager guiManager;
    private ScoreboardManager scoreboardManager;
    private BungeeUtil bungeeUtil;

    @Override
    public void onEnable() {
        instance = this;
        
        saveDefaultConfig();
        
        ConfigUtil.loadConfigs(this);
        MessageUtil.loadMessages(this);
        
        // HubManager reads the spawn from the config in its constructor, so saveDefaultConfig has
        // to run before this line.
        hubManager = new HubManager(this);
        playerManager = new PlayerManager(this);
        guiManager = new GUIManager(this);
        scoreboardManager = new ScoreboardManager(this);
        bungeeUtil = new BungeeUtil(this);
        
        // Both commands share one executor, and HubManager tells them apart by the command name.
        getCommand("hub").setExecutor(hubManager);
        getCommand("gxhub").setExecutor(hubManager);
        
        Bukkit.getPluginManager().registerEvents(playerManager, this);
        Bukkit.getPluginManager().registerEvents(guiManager, this);
        Bukkit.getPluginManager().registerEvents(hubManager, this);
        Bukkit.getPluginManager().registerEvents(scoreboardManager, this);
        // Registered without a field, so no getter reaches this listener.
        Bukkit.getPluginManager().registerEvents(new DoubleJumpUtil(this), this);
        
        getLogger().info("GxHub Enabled! Made by ExampleDev");
    }

    @Override
    public void onDisable() {
    }

    public static GxHub getInstance() {
        return instance;
    }

    public HubManager getHubManager() {
        return hubManager;
    }

    public PlayerManager getPlayerManager() {
        return playerManager;
    }

    public GUIManager getGuiManager() {
        return guiManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public BungeeUtil getBungeeUtil() {
        return bungeeUtil;
    }
}
