// Paper stand-in: loads the jars in plugins/ and takes console lines until "stop".
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    final World world = new World("world");
    final Map<String, Player> players = new LinkedHashMap<>();
    private final Messenger messenger = new Messenger();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final File folder;
    private final StringBuilder log = new StringBuilder();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { print("[Console] " + message); }

        public boolean hasPermission(String permission) { return true; }
    };

    public Server(File folder) {
        this.folder = folder;
        // Each new Server replaces the one Bukkit hands out, unlike Paper, where the server is set
        // once and setting it again throws.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = ""; !line.equals("stop") && (line = in.readLine()) != null; ) {
            try {
                server.run(line.trim());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    // Enables the plug-in of the loader's plugin.yml.
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.get("name")), loader);
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public Messenger getMessenger() { return messenger; }

    public void print(String line) {
        System.out.println(line);
        log.append(line).append('\n');
    }

    // Runs a console line and the next tick; returns what they printed.
    public String run(String line) {
        int start = log.length();
        String[] words = line.split(" ");
        Player player = players.get(words[0]);
        switch (words[0]) {
            case "stop" -> plugins.forEach(JavaPlugin::onDisable);
            case "op" -> players.get(words[1]).op = true;
            case "join" -> {
                // Every join places the player at 0.5 64 0.5 in the single world, unlike Paper,
                // which uses the world spawn or the saved position.
                player = new Player(words[1], new Location(world, 0.5, 64, 0.5, 0, 0));
                players.put(words[1], player);
                PlayerJoinEvent event = new PlayerJoinEvent(player);
                event.joinMessage(Component.text(words[1] + " joined the game"));
                fire(event);
                broadcast(event.joinMessage());
            }
            case "quit" -> {
                PlayerQuitEvent event = new PlayerQuitEvent(players.get(words[1]));
                event.quitMessage(Component.text(words[1] + " left the game"));
                fire(event);
                players.remove(words[1]);
                broadcast(event.quitMessage());
            }
            default -> {
                if (player == null) {
                    command(console, words);
                } else if (words[1].startsWith("/")) {
                    words[1] = words[1].substring(1);
                    command(player, Arrays.copyOfRange(words, 1, words.length));
                } else {
                    act(player, words);
                }
            }
        }
        // The scheduler advances one tick per console line, unlike Paper, which ticks about twenty
        // times a second on its own.
        scheduler.tick();
        return log.substring(start);
    }

    private void act(Player player, String[] words) {
        switch (words[1]) {
            case "use" -> {
                if (words.length > 2) player.getInventory().heldItemSlot = Integer.parseInt(words[2]);
                for (EquipmentSlot hand : EquipmentSlot.values()) fire(new PlayerInteractEvent(player, hand));
            }
            case "hold" -> {
                ItemStack item = new ItemStack(Material.valueOf(words[2]));
                ItemMeta meta = item.getItemMeta();
                meta.displayName(Component.text(String.join(" ", Arrays.copyOfRange(words, 3, words.length))));
                item.setItemMeta(meta);
                player.getInventory().setItem(player.getInventory().heldItemSlot, item);
            }
            case "click" -> fire(new InventoryClickEvent(player,
                    player.openInventory != null ? player.openInventory : player.getInventory(), Integer.parseInt(words[2])));
            case "move" -> {
                Location from = player.getLocation();
                Location to = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4]), from.getYaw(), from.getPitch());
                // Every move marks the player as on the ground at any height, while in Paper the
                // client reports it.
                player.onGround = true;
                if (fire(new PlayerMoveEvent(player, to))) player.location = to;
            }
            case "jump" -> {
                if (player.allowFlight && fire(new PlayerToggleFlightEvent(player))) player.receive("flies");
            }
            case "damage" -> fire(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.valueOf(words[2])));
            case "hit" -> fire(new EntityDamageByEntityEvent(player, players.get(words[2])));
            case "break" -> fire(new BlockBreakEvent());
            case "place" -> fire(new BlockPlaceEvent());
            case "hunger" -> fire(new FoodLevelChangeEvent());
            default -> print("Unknown action " + words[1]);
        }
    }

    // True when no plug-in cancelled the event.
    private boolean fire(Event event) {
        pluginManager.callEvent(event);
        if (event.isCancelled()) print(event.getClass().getSimpleName() + " cancelled");
        return !event.isCancelled();
    }

    private void broadcast(Component message) {
        if (message != null) print(PlainTextComponentSerializer.plainText().serialize(message));
    }

    private void command(CommandSender sender, String[] words) {
        for (JavaPlugin plugin : plugins) {
            Command command = plugin.getCommand(words[0]);
            if (command == null) continue;
            // A command whose executor was never set fails here, unlike Paper, where the owning
            // plugin handles it by default.
            if (!command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))
                    && command.usage != null) {
                sender.sendMessage(command.usage.replace("<command>", words[0]));
            }
            return;
        }
        sender.sendMessage("Unknown command.");
    }
}
