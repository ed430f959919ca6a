// Paper stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;

/**
 * No action or item here.
 */
public class PlayerInteractEvent extends PlayerEvent {
    private final EquipmentSlot hand;

    public PlayerInteractEvent(Player player, EquipmentSlot hand) { super(player); this.hand = hand; }

    public EquipmentSlot getHand() { return hand; }
}
