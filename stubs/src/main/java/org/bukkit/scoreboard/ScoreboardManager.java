// Paper stand-in.
package org.bukkit.scoreboard;

public class ScoreboardManager {

    public Scoreboard getNewScoreboard() { return new Scoreboard(); }
}
