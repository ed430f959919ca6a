package com.evnotro.gxhub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnotro.gxhub.util.MessageUtil;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Enables GxHub from its plugin.yml in the stand-in server, with Alice online, and acts as the
 * console and the players do.
 */
class GxHubTest {

    @TempDir
    File dir;
    Server server;
    JavaPlugin plugin;

    @BeforeEach
    void start() throws Exception {
        server = new Server(dir);
        plugin = server.load(getClass().getClassLoader());
        server.run("join Alice");
    }

    private String run(String line) {
        return server.run(line);
    }

    private static void assertHas(String output, String... parts) {
        for (String part : parts) {
            assertTrue(output.contains(part), output + "lacks: " + part);
        }
    }

    @Test
    void enablingWritesTheFilesAndKeepsEdits() throws Exception {
        File folder = new File(dir, "plugins/GxHub");
        assertTrue(new File(folder, "config.yml").isFile() && new File(folder, "menus.yml").isFile());
        Files.writeString(new File(folder, "messages.yml").toPath(), "prefix: '[Edited] '\nteleport: Whoosh\n");
        start();
        assertHas(run("Alice /hub"), "[Alice] chat: [Edited] Whoosh");
    }

    @Test
    void hubTeleportsPlayersOnly() {
        run("Alice move 5 70 5");
        assertHas(run("Alice /hub"), "[Alice] at world 0.5 80.0 0.5", "[Alice] chat: §8[§bGxHub§8] §aTeleported to the hub.");
        assertHas(run("hub"), "[Console] Players only.");
    }

    @Test
    void setspawnNeedsAdminAndIsSaved() {
        run("join Bob");
        run("op Alice");
        run("Alice move 10 70 -3");
        assertHas(run("Alice /gxhub setspawn"), "Hub spawn set.");
        File config = new File(dir, "plugins/GxHub/config.yml");
        assertEquals(10.0, YamlConfiguration.loadConfiguration(config).getDouble("hub.spawn.x", 0));
        assertHas(run("Bob /gxhub setspawn"), "[Bob] chat: §8[§bGxHub§8] §cYou do not have permission.");
        assertHas(run("Bob /hub"), "[Bob] at world 10.0 70.0 -3.0");
        assertEquals("[Bob] chat: /gxhub setspawn\n", run("Bob /gxhub spawn"));
    }

    @Test
    void joinSetsUpThePlayer() {
        assertHas(run("join Bob"), "[Bob] at world 0.5 80.0 0.5", "[Bob] slot 0=COMPASS §aServer Selector",
                "[Bob] slot 4=PLAYER_HEAD §bProfile", "[Bob] slot 8=CHEST §dCosmetics", "[Bob] game mode ADVENTURE",
                "[Bob] title: §aWelcome to GxHub / §7Made by §bExampleDev", "[Bob] action bar: §7Enjoy your stay!",
                "[Bob] scoreboard §b§lGxHub: §7Welcome to the hub! | §fUse the compass", "§aBob joined the hub.");
        plugin.getConfig().set("scoreboard.enabled", false);
        assertFalse(run("join Carol").contains("scoreboard"));
    }

    @Test
    void quitSaysWhoLeft() {
        assertEquals("§8[§bGxHub§8] §cAlice left the hub.\n", run("quit Alice"));
    }

    @Test
    void lobbyProtectionFollowsTheConfig() {
        run("join Bob");
        String[] actions = {"hunger", "break", "place", "hit Bob"};
        for (String action : actions) {
            assertHas(run("Alice " + action), "cancelled");
        }
        for (String key : new String[] {"hunger", "block-break", "block-place", "pvp"}) {
            plugin.getConfig().set("protection." + key, true);
        }
        for (String action : actions) {
            assertEquals("", run("Alice " + action));
        }
    }

    @Test
    void fallFireAndVoidDamageAreCancelled() {
        for (String cause : new String[] {"FALL", "FIRE", "VOID"}) {
            assertEquals("EntityDamageEvent cancelled\n", run("Alice damage " + cause));
        }
        assertEquals("", run("Alice damage LAVA"));
        plugin.getConfig().set("protection.fall-damage", true);
        assertEquals("", run("Alice damage FALL"));
    }

    @Test
    void theVoidReturnsToSpawn() {
        assertEquals("", run("Alice move 0 5 0"));
        assertEquals("[Alice] at world 0.5 80.0 0.5\n", run("Alice move 0 0.5 0"));
    }

    @Test
    void hubItemsAnswer() {
        assertHas(run("Alice use 0"), "PlayerInteractEvent cancelled",
                "[Alice] opens §8Server Selector | 11=GRASS_BLOCK §aSurvival | 13=BOW §eSkyWars | 15=DIAMOND_SWORD §cPvP");
        assertHas(run("Alice use 4"), "[Alice] chat: §bProfile menu coming soon!");
        assertHas(run("Alice use 8"), "[Alice] chat: §dCosmetics menu coming soon!");
    }

    @Test
    void selectorClickSendsToTheServer() {
        run("Alice use 0");
        // The Connect request: writeUTF("Connect"), then writeUTF("survival")
        assertHas(run("Alice click 11"), "[Alice] chat: §aConnecting to survival...",
                "[Alice] plugin message BungeeCord 0007436f6e6e6563740008737572766976616c");
        assertEquals("InventoryClickEvent cancelled\n", run("Alice click 0"));
        run("join Bob");
        assertEquals("", run("Bob click 0"));
    }

    @Test
    void visibilityItemHidesAndShowsOthers() {
        run("join Bob");
        run("Alice hold LIME_DYE Visibility");
        assertHas(run("Alice use"), "[Alice] hides Bob", "[Alice] chat: §8[§bGxHub§8] §7Players hidden.");
        assertHas(run("Alice use"), "[Alice] sees Bob", "[Alice] chat: §8[§bGxHub§8] §7Players shown.");
    }

    @Test
    void doubleJumpOncePerLanding() {
        run("Alice move 0 80 0");
        assertEquals("[Alice] velocity -0.0,1.0,1.5\nPlayerToggleFlightEvent cancelled\n", run("Alice jump"));
        assertEquals("", run("Alice jump"));
        run("Alice move 0 80 1");
        assertHas(run("Alice jump"), "velocity");
        plugin.getConfig().set("double-jump.enabled", false);
        run("Alice move 0 80 2");
        assertEquals("", run("Alice jump"));
    }

    @Test
    void messagesTakeThePrefixAndColors() {
        assertEquals("§8[§bGxHub§8] §aHub spawn set.", MessageUtil.get("setspawn"));
        assertEquals("§8[§bGxHub§8] ", MessageUtil.get("missing"));
    }
}
