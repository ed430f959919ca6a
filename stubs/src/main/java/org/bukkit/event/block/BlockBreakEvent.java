// Paper stand-in.
package org.bukkit.event.block;

import org.bukkit.event.Event;

/**
 * Carries no block or player, unlike Paper's.
 */
public class BlockBreakEvent extends Event {
}
