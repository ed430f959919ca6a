// Paper stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event {
    private final Player whoClicked;
    private final Inventory view;
    private final int slot;

    public InventoryClickEvent(Player whoClicked, Inventory view, int slot) {
        this.whoClicked = whoClicked;
        this.view = view;
        this.slot = slot;
    }

    public Player getWhoClicked() { return whoClicked; }

    /**
     * Returns the inventory itself; Paper returns an InventoryView.
     */
    public Inventory getView() { return view; }

    public ItemStack getCurrentItem() { return view.getItem(slot); }
}
