// Paper stand-in.
package org.bukkit.inventory;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) { this.type = type; }

    public boolean hasItemMeta() { return meta != null; }

    /**
     * Returns the stored meta itself, unlike Bukkit, which hands out a copy.
     */
    public ItemMeta getItemMeta() { return meta != null ? meta : new ItemMeta(); }

    public void setItemMeta(ItemMeta meta) { this.meta = meta; }

    @Override
    public String toString() {
        return meta != null && meta.hasDisplayName() ? type + " " + PlainTextComponentSerializer.plainText().serialize(meta.displayName()) : type.name();
    }
}
