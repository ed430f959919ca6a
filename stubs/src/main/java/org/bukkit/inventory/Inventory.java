// Paper stand-in. Also stands for InventoryView and PlayerInventory.
package org.bukkit.inventory;

import java.util.Arrays;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.entity.Player;

public class Inventory {
    private final Component title;
    private final ItemStack[] items;
    private final Player owner;
    public int heldItemSlot;

    public Inventory(int size, Component title, Player owner) {
        this.title = title;
        this.items = new ItemStack[size];
        this.owner = owner;
    }

    public Component title() { return title; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public ItemStack getItemInMainHand() { return items[heldItemSlot]; }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
        // Unlike Paper, each slot change is also sent to the owner as a text message.
        if (owner != null) owner.receive("slot " + slot + "=" + item);
    }

    public void clear() { Arrays.fill(items, null); }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(PlainTextComponentSerializer.plainText().serialize(title));
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) text.append(" | ").append(i).append('=').append(items[i]);
        }
        return text.toString();
    }
}
