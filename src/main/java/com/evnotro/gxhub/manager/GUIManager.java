/*
 * Builds the server-selector inventory from menus.yml and routes clicks on hub items. onInteract
 * checks the display name of the item in the main hand for fixed words; it opens the selector,
 * sends a notice, or asks PlayerManager to toggle visibility. onInventoryClick spots the selector
 * by its view title, cancels the click, and finds the menu entry whose colored name equals the
 * clicked item's name. That entry's server value goes to sendToServer and then to BungeeUtil. The
 * menus are read once in the constructor and are read again only when loadMenus is called.
 */
package com.evnotro.gxhub.manager;

import com.evnotro.gxhub.GxHub;
import com.evnotro.gxhub.util.BungeeUtil;
import com.evnotro.gxhub.util.MessageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUIManager implements Listener {
    
    private final GxHub plugin;
    private FileConfiguration menus;

    public GUIManager(GxHub plugin) {
        this.plugin = plugin;
        loadMenus();
    }

    /**
     * Copies the bundled menus.yml only when no file exists on disk, without overwriting, and then
     * always parses the copy on disk.
     */
    public void loadMenus() {
        File menuFile = new File(plugin.getDataFolder(), "menus.yml");
        if (!menuFile.exists()) {
            plugin.saveResource("menus.yml", false);
        }
        menus = YamlConfiguration.loadConfiguration(menuFile);
    }

    public void openServerSelector(Player p) {
        if (menus.getConfigurationSection("server-selector") == null) return;
        
        String title = MessageUtil.color(menus.getString("server-selector.title", "Server Selector"));
        // A chest inventory size must be a multiple of 9; the default of 27 gives three rows.
        int size = menus.getInt("server-selector.size", 27);
        
        Inventory inv = Bukkit.createInventory(null, size, Component.text(title));
        
        for (String key : menus.getConfigurationSection("server-selector.items").getKeys(false)) {
            String path = "server-selector.items." + key;
            // The material must exactly match a Material constant name such as DIAMOND_SWORD, or
            // valueOf throws.
            Material mat = Material.valueOf(menus.getString(path + ".material", "STONE"));
            String name = menus.getString(path + ".name", "");
            List<String> lore = menus.getStringList(path + ".lore");
            // setItem replaces what a slot holds, so when two entries share a slot only the one
            // iterated later stays.
            int slot = menus.getInt(path + ".slot", 0);
            
            ItemStack item = new ItemStack(mat);
            ItemMeta meta = item.getItemMeta();
            if (meta != null) {
                meta.displayName(Component.text(MessageUtil.color(name)));
                List<Component> loreComponents = new ArrayList<>();
                for (String l : lore) {
                    loreComponents.add(Component.text(MessageUtil.color(l)));
                }
                meta.lore(loreComponents);
                item.setItemMeta(meta);
            }
            inv.setItem(slot, item);
        }
        p.openInventory(inv);
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // The interact event fires once for each hand, and this skips the off-hand copy so that
        // one click acts once.
        if (e.getHand() != EquipmentSlot.HAND) return;
        Player p = e.getPlayer();
        ItemStack item = p.getInventory().getItemInMainHand();
        if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) return;
        String name = item.getItemMeta().displayName() != null ? item.getItemMeta().displayName().toString() : "";
        
        // The checks are separate ifs, so a name that contains several of these words runs every
        // matching action.
        if (name.contains("Server Selector")) {
            openServerSelector(p);
            e.setCancelled(true);
        }
        if (name.contains("Profile")) {
            p.sendMessage("§bProfile menu coming soon!");
            e.setCancelled(true);
        }
        if (name.contains("Cosmetics")) {
            p.sendMessage("§dCosmetics menu coming soon!");
            e.setCancelled(true);
        }
        if (name.contains("Visibility")) {
            plugin.getPlayerManager().toggleVisibility(p);
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if (!(e.getWhoClicked() instanceof Player)) return;
        Player p = (Player) e.getWhoClicked();
        
        // Only menus whose title text contains "Server Selector" get their clicks cancelled and
        // routed, so a custom title in menus.yml has to keep those words.
        String title = e.getView().title().toString();
        
        if (title.contains("Server Selector")) {
            // The click is cancelled before the null check, so clicks on empty slots also cannot
            // move items.
            e.setCancelled(true);
            ItemStack clicked = e.getCurrentItem();
            if (clicked == null || !clicked.hasItemMeta()) return;
            
            // Plain text of the display name, which holds the colored name the item was built with
            String clickedName = clicked.getItemMeta().displayName() != null
                    ? PlainTextComponentSerializer.plainText().serialize(clicked.getItemMeta().displayName()) : "";
            
            // The configured name is colored in the same way as at item build time, so it can
            // equal the clicked item's name text; the first match wins and ends the loop.
            for (String key : menus.getConfigurationSection("server-selector.items").getKeys(false)) {
                String path = "server-selector.items." + key;
                String name = MessageUtil.color(menus.getString(path + ".name", ""));
                if (clickedName.equals(name)) {
                    String server = menus.getString(path + ".server", "");
                    sendToServer(p, server);
                    return;
                }
            }
        }
    }
    
    /**
     * The message is sent before the transfer, and when BungeeUtil is null the player gets only
     * this message.
     */
    public void sendToServer(Player p, String server) {
        p.sendMessage("§aConnecting to " + server + "...");
        BungeeUtil bungee = plugin.getBungeeUtil();
        if (bungee != null) {
            bungee.sendToServer(p, server);
        }
    }
}
