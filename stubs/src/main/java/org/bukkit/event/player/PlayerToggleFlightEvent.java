// Paper stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Unlike Bukkit's, this event takes no flying flag and cannot be cancelled.
 */
public class PlayerToggleFlightEvent extends PlayerEvent {

    public PlayerToggleFlightEvent(Player player) { super(player); }
}
