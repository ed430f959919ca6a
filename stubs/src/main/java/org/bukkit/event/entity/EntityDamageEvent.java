// Paper stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
    /**
     * Only five of Paper's many causes.
     */
    public enum DamageCause { ENTITY_ATTACK, FALL, FIRE, LAVA, VOID }

    private final Player entity;
    private final DamageCause cause;

    public EntityDamageEvent(Player entity, DamageCause cause) {
        this.entity = entity;
        this.cause = cause;
    }

    public Player getEntity() { return entity; }

    public DamageCause getCause() { return cause; }
}
