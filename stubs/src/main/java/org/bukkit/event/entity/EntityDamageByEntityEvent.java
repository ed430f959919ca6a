// Paper stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
    private final Player damager;

    public EntityDamageByEntityEvent(Player damager, Player entity) {
        // Always ENTITY_ATTACK here; Paper's cause varies.
        super(entity, DamageCause.ENTITY_ATTACK);
        this.damager = damager;
    }

    public Player getDamager() { return damager; }
}
