// Paper stand-in.
package org.bukkit.scoreboard;

import java.util.*;
import java.util.stream.Collectors;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

public class Objective {
    private final Scoreboard scoreboard;
    private final Component displayName;
    final Map<String, Integer> scores = new LinkedHashMap<>();

    Objective(Scoreboard scoreboard, Component displayName) {
        this.scoreboard = scoreboard;
        this.displayName = displayName;
    }

    /**
     * Any slot makes this the sidebar, since the argument is ignored.
     */
    public void setDisplaySlot(DisplaySlot slot) { scoreboard.show(this); }

    public Score getScore(String entry) { return new Score(this, entry); }

    @Override
    public String toString() {
        return PlainTextComponentSerializer.plainText().serialize(displayName) + ": " + scores.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).map(Map.Entry::getKey).collect(Collectors.joining(" | "));
    }
}
