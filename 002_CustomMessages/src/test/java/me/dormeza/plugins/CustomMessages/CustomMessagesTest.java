/*
 * Runs the compiled CustomMessages plugin inside the console Server and checks the exact chat each
 * command produces for Alice, an operator, and Bob, a plain player. Setup has Bob type a line so
 * that he exists before any test messages him. The tests cover the defaults written to config.yml,
 * /msg and /reply formatting, which players may reload, and the interception of the
 * essentials-prefixed message commands.
 */
package me.dormeza.plugins.CustomMessages;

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

public class CustomMessagesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private Server server;
    private File config;

    @Before
    public void start() throws Exception {
        server = new Server(folder.getRoot(), new PrintStream(buffer, true));
        server.load(new File("target/classes"));
        server.run("op Alice");
        server.run("Bob /msgreload"); // Bob joins.
        config = new File(folder.getRoot(), "plugins/CustomMessages/config.yml");
    }

    private String type(String... lines) {
        buffer.reset();
        for (String line : lines)
            server.run(line);
        // Only the "went through" lines are removed, so an event the plugin cancels still shows in
        // the result.
        return buffer.toString().replace("PlayerCommandPreprocessEvent went through\n", "");
    }

    @Test
    public void enableWritesTheDefaults() throws Exception {
        assertTrue(new String(Files.readAllBytes(config.toPath())).contains("override-essentials: true\nmsg-to-format: '&7[&eme &7-> &e%player%&7] &f%message%'"));
    }

    @Test
    public void msgReachesBothSidesInTheirFormats() {
        // Each side sees the other's name in its own format: "me -> Bob" for the sender and "Alice
        // -> me" for the receiver.
        assertEquals("[Alice] [me -> Bob] hello there\n[Bob] [Alice -> me] hello there\n", type("Alice /msg Bob hello there"));
        assertEquals("[Alice] Usage: /msg (player) (message).\n", type("Alice /msg Bob"));
        assertEquals("[Alice] That player is not online.\n", type("Alice /msg Carol hi"));
    }

    @Test
    public void replyGoesBackToTheLastPartner() {
        assertEquals("[Bob] You have nobody to reply to.\n", type("Bob /reply hi"));
        server.run("Alice /msg Bob hi");
        // Bob's reply reaches Alice because her earlier /msg stored each player as the other's
        // partner.
        assertEquals("[Bob] [me -> Alice] hello\n[Alice] [Bob -> me] hello\n", type("Bob /reply hello"));
        assertEquals("[Alice] [me -> Bob] again\n[Bob] [Alice -> me] again\n", type("Alice /reply again"));
        assertEquals("[Alice] Usage: /reply (message).\n", type("Alice /reply"));
    }

    @Test
    public void msgreloadPicksUpTheEditedFormatForOperatorsOnly() throws Exception {
        // The file keeps only msg-to-format, so the other keys fall back to their defaults after
        // the reload.
        Files.write(config.toPath(), "msg-to-format: 'To %player%: %message%'\n".getBytes());
        // Bob is not an operator, so his /msgreload prints nothing and his message keeps the old
        // format.
        assertEquals("[Bob] [me -> Alice] hi\n[Alice] [Bob -> me] hi\n", type("Bob /msgreload", "Bob /msg Alice hi"));
        assertEquals("[Alice] Reloaded the config from the disk.\n[Alice] To Bob: hi\n[Bob] [Alice -> me] hi\n", type("Alice /msgreload", "Alice /msg Bob hi"));
    }

    @Test
    public void essentialsMessageCommandsAreBlockedWhenOverridden() throws Exception {
        String msg = "[Alice] Usage: /msg (player) (message).\nPlayerCommandPreprocessEvent was cancelled\n";
        String reply = "[Alice] Usage: /reply (message).\nPlayerCommandPreprocessEvent was cancelled\n";
        // /essentials:msg, /emsg and /etell each get the /msg usage text, and /essentials:r and
        // /er each get the /reply usage text, because the plugin answers them itself and cancels
        // the original command.
        assertEquals(msg + msg + msg + reply + reply, type("Alice /essentials:msg Bob hi", "Alice /emsg Bob hi", "Alice /etell", "Alice /essentials:r hi", "Alice /er"));
        // Prefixed commands other than messaging pass through untouched and reach a server with no
        // such command.
        assertEquals("[Alice] Unknown command.\n", type("Alice /essentials:tp Bob"));
        Files.write(config.toPath(), "override-essentials: false\n".getBytes());
        // With override-essentials false, the reload stops the interception, so the prefixed
        // command goes through and is unknown.
        assertEquals("[Alice] Reloaded the config from the disk.\n[Alice] Unknown command.\n", type("Alice /msgreload", "Alice /essentials:msg Bob hi"));
    }
}
