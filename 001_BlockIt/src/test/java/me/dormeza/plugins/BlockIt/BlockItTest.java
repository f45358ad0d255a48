/*
 * Drives the compiled BlockIt plugin through the console Server in a temporary folder. Each test
 * types player lines and checks the captured output, which holds player chat and whether each
 * fired event was cancelled. Setup loads the plugin from target/classes, so the plugin must be
 * built first, and makes Alice an operator while Bob stays an ordinary player. The expected output
 * also pins the defaults that enabling writes to config.yml, such as TNT blocked for crafting and
 * POTION:8201 blocked for use.
 */
package me.dormeza.plugins.BlockIt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BlockItTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Collects everything the server prints, both log lines and player messages, so that type can
     * return it.
     */
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private Server server;
    private File config;

    @Before
    public void start() throws Exception {
        server = new Server(folder.getRoot(), new PrintStream(buffer, true));
        // Loading enables the plugin, which writes config.yml under the temporary folder; the
        // build output must hold plugin.yml and the default config.yml.
        server.load(new File("target/classes"));
        // Only Alice passes permission checks; Bob is created as a plain player the first time a
        // line names him.
        server.run("op Alice");
        config = new File(folder.getRoot(), "plugins/BlockIt/config.yml");
    }

    private String type(String... lines) {
        // Clearing first makes the result hold only the output of these lines, not the enable log
        // from setup.
        buffer.reset();
        for (String line : lines)
            server.run(line);
        return buffer.toString();
    }

    @Test
    public void enableWritesTheDefaults() throws Exception {
        assertTrue(new String(Files.readAllBytes(config.toPath())).contains("block-crafting:\n- TNT:0\n"));
    }

    @Test
    public void helpAndInfo() {
        assertTrue(type("Alice /blockit what").contains("[Alice] /blockit reload Reloads the config file."));
        String bob = type("Bob /blockit reload");
        // A non-operator who asks for reload gets the help list, which leaves out the reload
        // entry.
        assertTrue(bob.contains("[Bob] /blockit info") && !bob.contains("reload"));
        assertTrue(type("Alice /blockit info").contains("[Alice] (Version) - 1.0"));
    }

    @Test
    public void reloadPicksUpTheEditedConfig() throws Exception {
        // The file is replaced with this single key, so after reload the potion list holds 8194, a
        // potion the defaults let through.
        Files.write(config.toPath(), "block-potions:\n- 8194\n".getBytes());
        assertTrue(type("Alice /blockit reload", "Alice use POTION:8194").endsWith("potion is blocked on this server.\nPlayerInteractEvent was cancelled\n"));
    }

    @Test
    public void showOpensTheBlockedItems() {
        assertTrue(type("Alice /blockit show").contains("Usage: /blockit show (option)."));
        // The shown inventory is read-only: a click on one of its items is cancelled.
        assertTrue(type("Alice /blockit show potion", "Alice click 0").endsWith("Blocked Potions [0=POTION:8201, 1=POTION:16393]\nInventoryClickEvent was cancelled\n"));
        assertTrue(type("Alice /blockit show enchantment").contains("Blocked Enchantments [0=ENCHANTED_BOOK:0 {DAMAGE_ALL=3}"));
        assertTrue(type("Alice /blockit show crafting").contains("Blocked Crafting [0=TNT:0, 1=GOLDEN_APPLE:1]"));
        assertTrue(type("Alice /blockit show brewing").contains("Blocked Brewing [0=BLAZE_POWDER:0"));
    }

    @Test
    public void craftingABlockedItemIsCancelled() {
        assertEquals("[Alice] Crafting this item is blocked on this server.\nCraftItemEvent was cancelled\n", type("Alice craft TNT"));
        assertEquals("CraftItemEvent went through\n", type("Alice craft DIAMOND_SWORD"));
    }

    @Test
    public void enchantingTableDropsTheTooHighEnchantment() {
        // The pattern allows any text before the refusal and requires the sword to come out with
        // only DURABILITY=1, so only DAMAGE_ALL:5 is dropped and the enchant itself goes through.
        assertTrue(type("Alice enchant DIAMOND_SWORD DAMAGE_ALL:5 DURABILITY:1").matches("(?s).*enchantment is blocked.*gets DIAMOND_SWORD:0 .DURABILITY=1.\n"));
    }

    @Test
    public void anvilResultWithATooHighEnchantmentIsCancelled() {
        assertTrue(type("Alice open ANVIL", "Alice put 2 DIAMOND_SWORD DAMAGE_ALL:5", "Alice click 2").endsWith("blocked on this server.\nInventoryClickEvent was cancelled\n"));
        // The anvil stays open from the previous call, so only the item in result slot 2 changes,
        // and level 2 is allowed.
        assertEquals("InventoryClickEvent went through\n", type("Alice put 2 DIAMOND_SWORD DAMAGE_ALL:2", "Alice click 2"));
    }

    @Test
    public void blockedPotionIsCancelled() {
        assertEquals("[Alice] This potion is blocked on this server.\nPlayerInteractEvent was cancelled\n", type("Alice use POTION:8201"));
        assertEquals("PlayerInteractEvent went through\n", type("Alice use POTION:8194"));
    }

    @Test
    public void blockedBrewingItemIsCancelled() {
        // Slot 3 of the four-slot brewing inventory holds the blaze powder that the default config
        // blocks.
        assertTrue(type("Alice open BREWING", "Alice put 3 BLAZE_POWDER", "Alice click 3").endsWith("Brewing with this item is blocked on this server.\nInventoryClickEvent was cancelled\n"));
    }

    @Test
    public void wrongEntryIsLoggedAndTheEventGoesOn() throws Exception {
        // An entry without a data part makes the plugin log that the list is wrong and let the
        // craft go through instead of failing.
        Files.write(config.toPath(), "block-crafting:\n- TNT\n".getBytes());
        assertTrue(type("Alice /blockit reload", "Alice craft TNT").endsWith("[BlockIt] Your data in the list: 'block-crafting' is wrong.\nCraftItemEvent went through\n"));
    }
}
