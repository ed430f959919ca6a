// Paper stand-in.
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
    private Component message;

    /**
     * Starts with no message, unlike Paper.
     */
    public PlayerQuitEvent(Player player) {
        super(player);
    }

    public Component quitMessage() { return message; }

    public void quitMessage(Component message) { this.message = message; }
}
