// Paper stand-in.
package org.bukkit.scoreboard;

import net.kyori.adventure.text.Component;

public class Scoreboard {
    private Objective sidebar;

    /**
     * Name and criteria are ignored, so duplicates do not throw.
     */
    public Objective registerNewObjective(String name, String criteria, Component displayName) {
        return new Objective(this, displayName);
    }

    void show(Objective objective) { sidebar = objective; }

    @Override
    public String toString() { return String.valueOf(sidebar); }
}
