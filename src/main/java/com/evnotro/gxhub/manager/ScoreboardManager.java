/*
 * Builds a per-player sidebar from the scoreboard section of the plugin config, coloring the title
 * and each line through MessageUtil.color. The config is read on each call, so edits reach the
 * next player who is set up. setScoreboard itself ignores isEnabled.
 */
package com.evnotro.gxhub.manager;

import com.evnotro.gxhub.GxHub;
import com.evnotro.gxhub.util.MessageUtil;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/**
 * The join sidebar, from the scoreboard section of config.yml.
 */
public class ScoreboardManager implements Listener {

    private final GxHub plugin;

    public ScoreboardManager(GxHub plugin) {
        this.plugin = plugin;
    }

    public boolean isEnabled() {
        return plugin.getConfig().getBoolean("scoreboard.enabled", true);
    }

    public void setScoreboard(Player p) {
        FileConfiguration config = plugin.getConfig();
        // A new board for each call keeps every player's sidebar apart from the server's main
        // scoreboard.
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective objective = board.registerNewObjective("gxhub", "dummy",
                Component.text(MessageUtil.color(config.getString("scoreboard.title", "&bGxHub"))));
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        // The first line gets the highest score, so it shows on top.
        List<String> lines = config.getStringList("scoreboard.lines");
        for (int i = 0; i < lines.size(); i++) {
            // Lines A, B, C get scores 3, 2, 1; lines that are equal after coloring share one
            // entry, which keeps the later, lower score.
            objective.getScore(MessageUtil.color(lines.get(i))).setScore(lines.size() - i);
        }
        p.setScoreboard(board);
    }
}
