// Paper stand-in.
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;

public class ItemMeta {
    private Component displayName;
    private List<Component> lore;

    public boolean hasDisplayName() { return displayName != null; }

    public Component displayName() { return displayName; }

    public void displayName(Component displayName) { this.displayName = displayName; }

    /**
     * The stored lore has no getter in this stub.
     */
    public void lore(List<Component> lore) { this.lore = lore; }
}
