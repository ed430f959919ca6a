/*
 * Starts the plugin from its plugin.yml in the console-driven Server of the stubs folder and
 * checks the lines that console commands print. Each test gets a fresh temp folder with Alice
 * joined. Some tests change the in-memory config with set and expect the next command to follow
 * it.
 */
package com.evnotro.gxhub;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnotro.gxhub.util.MessageUtil;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// GxHub enabled from its plugin.yml in the stand-in server, with Alice online.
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

    // Runs a console line; it shows each part once.
    private void has(String line, String... parts) {
        String output = server.run(line);
        for (String part : parts) {
            // Appending part guarantees that indexOf finds it, so an absent part gives at least 0
            // against lastIndexOf -1 and fails; "ab ab" with part "ab" gives 0 against 3 and fails
            // too; only a single occurrence passes.
            assertTrue((output + part).indexOf(part) == output.lastIndexOf(part), output);
        }
    }

    private void none(String line) {
        // Passes only if the line printed nothing, not even a cancelled-event notice.
        assertEquals("", server.run(line));
    }

    @Test
    void enablingWritesTheFilesAndKeepsEdits() throws Exception {
        File folder = new File(dir, "plugins/GxHub");
        assertTrue(new File(folder, "config.yml").isFile() && new File(folder, "menus.yml").isFile());
        // messages.yml is edited after the first enable, and the second start shows the plugin
        // reads the file instead of overwriting it.
        Files.writeString(new File(folder, "messages.yml").toPath(), "prefix: '[Edited] '\nteleport: Whoosh\n");
        start();
        has("Alice /hub", "[Alice] chat: [Edited] Whoosh");
    }

    @Test
    void hubTeleportsPlayersOnly() {
        server.run("Alice move 5 70 5");
        has("Alice /hub", "[Alice] at world 0.5 80.0 0.5", "chat: §8[§bGxHub§8] §aTeleported to the hub.");
        has("hub", "[Console] Players only.");
        assertEquals("§8[§bGxHub§8] ", MessageUtil.get("missing"));
    }

    @Test
    void setspawnNeedsAdminAndIsSaved() throws Exception {
        server.run("join Bob");
        // Only Alice is op, and player permission checks here depend on op alone.
        server.run("op Alice");
        server.run("Alice move 10 70 -3");
        has("Alice /gxhub setspawn", "Hub spawn set.");
        assertTrue(Files.readString(new File(dir, "plugins/GxHub/config.yml").toPath()).contains("x: 10.0"));
        has("Bob /gxhub setspawn", "You do not have permission.");
        has("Bob /hub", "[Bob] at world 10.0 70.0 -3.0");
        has("Bob /gxhub spawn", "[Bob] chat: /gxhub setspawn");
    }

    @Test
    void joinSetsUpThePlayerAndQuitSaysSo() {
        has("join Bob", "§aBob joined the hub.", "[Bob] at world 0.5 80.0 0.5", "slot 0=COMPASS §aServer Selector",
                "slot 4=PLAYER_HEAD", "slot 8=CHEST", "game mode ADVENTURE", "title: §aWelcome", "action bar: §7Enjoy",
                "scoreboard §b§lGxHub: §7Welcome to the hub! | §fUse the compass");
        has("quit Bob", "§cBob left the hub.");
        // The scoreboard setting is read at each join, so Carol, who joins after it is turned off,
        // gets none.
        plugin.getConfig().set("scoreboard.enabled", false);
        assertTrue(!server.run("join Carol").contains("scoreboard"));
    }

    @Test
    void lobbyProtectionFollowsTheConfig() {
        server.run("join Bob");
        String[] actions = {"hunger", "break", "place", "hit Bob"};
        for (String action : actions) {
            has("Alice " + action, "cancelled");
        }
        // Setting a protection key to true lets that action through, so nothing is cancelled and
        // nothing prints.
        for (String key : new String[] {"hunger", "block-break", "block-place", "pvp"}) {
            plugin.getConfig().set("protection." + key, true);
        }
        for (String action : actions) {
            none("Alice " + action);
        }
    }

    @Test
    void fallFireAndVoidDamageAreCancelled() {
        for (String cause : new String[] {"FALL", "FIRE", "VOID"}) {
            has("Alice damage " + cause, "EntityDamageEvent cancelled");
        }
        none("Alice damage LAVA");
        // Setting this key to true lets fall damage through, as with the other protection keys.
        plugin.getConfig().set("protection.fall-damage", true);
        none("Alice damage FALL");
    }

    @Test
    void theVoidReturnsToSpawn() {
        // A move to y 5 is left alone, while y 0.5 is below the void limit and sends Alice back to
        // spawn.
        none("Alice move 0 5 0");
        has("Alice move 0 0.5 0", "[Alice] at world 0.5 80.0 0.5");
    }

    @Test
    void hubItemsAnswer() {
        has("Alice use 0", "opens §8Server Selector | 11=GRASS_BLOCK §aSurvival | 13=BOW");
        has("Alice use 4", "Profile menu coming soon!");
        has("Alice use 8", "Cosmetics menu coming soon!");
    }

    @Test
    void selectorClickSendsToTheServer() {
        server.run("Alice use 0");
        // The Connect request: writeUTF("Connect"), then writeUTF("survival")
        has("Alice click 11", "Connecting to survival...", "plugin message BungeeCord 0007436f6e6e6563740008737572766976616c");
        // An empty slot in the selector gets only the cancel and no message.
        assertEquals("InventoryClickEvent cancelled\n", server.run("Alice click 0"));
        server.run("join Bob");
        // Bob has no menu open, so his click lands in his own inventory and nothing is cancelled.
        none("Bob click 0");
    }

    @Test
    void visibilityItemHidesAndShowsOthers() {
        server.run("join Bob");
        server.run("Alice hold LIME_DYE Visibility");
        has("Alice use", "[Alice] hides Bob", "Players hidden.");
        has("Alice use", "[Alice] sees Bob", "Players shown.");
    }

    @Test
    void doubleJumpOncePerLanding() {
        server.run("Alice move 0 80 0");
        has("Alice jump", "[Alice] velocity -0.0,1.0,1.5");
        // A second jump before landing does nothing: flight was revoked, so no toggle event fires.
        none("Alice jump");
        server.run("Alice move 0 80 1");
        has("Alice jump", "velocity");
        plugin.getConfig().set("double-jump.enabled", false);
        server.run("Alice move 0 80 2");
        none("Alice jump");
    }
}
