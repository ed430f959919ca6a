// Paper stand-in.
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
    private Component message;

    /**
     * Starts with no message, unlike Paper.
     */
    public PlayerJoinEvent(Player player) {
        super(player);
    }

    public Component joinMessage() { return message; }

    public void joinMessage(Component message) { this.message = message; }
}
