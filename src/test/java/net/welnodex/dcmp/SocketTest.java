/*
 * Tests that drive the mod's command socket end to end. The class listens on loopback port 5555.
 * Each test joins a world and presses Yes, and the mod's socket thread then connects. The test
 * writes newline-ended commands and waits for the chat reply, then checks game state or the
 * commands the player sent. One ServerSocket is shared by all tests, and each test accepts its own
 * peer; connect must come before send. After each test, leave waits until no DcmpClient
 * nested-class code is running, so no thread from one test lingers into the next.
 */
package net.welnodex.dcmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1306;
import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_3419;
import net.minecraft.class_3675;
import net.minecraft.class_7172;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Commands read by the mod's own socket thread from a server on 127.0.0.1:5555, the port it names. */
class SocketTest {
    /**
     * Shared by every test. It is closed and reopened only by yesConnectsOrGivesTheErrorLine.
     */
    static ServerSocket server;
    /**
     * Stays null when a test fails before accepting, so leave skips the read check.
     */
    Socket peer;

    @BeforeAll
    static void listen() throws IOException {
        // A backlog of 1 is enough, since one socket thread connects at a time. Binding to
        // loopback keeps the port off other interfaces.
        server = new ServerSocket(5555, 1, InetAddress.getLoopbackAddress());
    }

    @AfterAll
    static void close() throws IOException {
        server.close();
    }

    /** Joins as a player of that level and presses Yes on the prompt. */
    void connect(int permissionLevel) throws IOException {
        // The permission level decides whether cheat commands are allowed; errors uses 1 to get
        // the refusal.
        Main.join(Game.client, permissionLevel);
        Main.press(Game.client, "Yes");
        // Blocks until the mod's thread connects after Yes.
        peer = server.accept();
        // Waiting for this line ensures the mod's thread is connected before any command is
        // written.
        Game.await(() -> Game.lastChat().equals("[Python] Connected to Socket!"));
    }

    /** Sends a command and its line end, and waits for the chat line it gives. */
    void send(String command, String chatLine) throws IOException {
        // Only lines added after this count, so an identical earlier reply cannot satisfy the
        // wait.
        int before = Game.chat().size();
        // The newline ends the command. The mod runs nothing until the line is complete, as the
        // sound test shows.
        peer.getOutputStream().write((command + "\n").getBytes(StandardCharsets.UTF_8));
        Game.await(() -> Game.chat().stream().skip(before).anyMatch(chatLine::equals));
    }

    /** Leaves the world, which closes the socket, and waits for the socket thread to end. */
    @AfterEach
    void leave() throws IOException {
        // Leave only if a player is still present. Tests such as leavingTheWorldDisconnects have
        // already left.
        if (Game.client.field_1724 != null)
            Main.leave(Game.client);
        if (peer != null)
            assertEquals(-1, peer.getInputStream().read());
        // Scans every live thread's stack for classes named DcmpClient$..., that is, nested or
        // anonymous classes of DcmpClient. The wait ends when none remain.
        Game.await(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().startsWith(DcmpClient.class.getName() + "$")));
    }

    List<String> sentCommands() {
        // The commands the player's connection sent, in order.
        return Game.client.field_1724.field_3944.sentCommands;
    }

    @Test
    void yesConnectsOrGivesTheErrorLine() throws IOException {
        // With the listener closed, Yes fails and the exception is shown in chat. Reopening and
        // connecting again proves that a later Yes still works.
        server.close();
        Main.join(Game.client, 4);
        Main.press(Game.client, "Yes");
        Game.await(() -> Game.lastChat().startsWith("[Python] An Error Has Occurred! \njava.net.ConnectException"));
        listen();
        connect(4);
    }

    @Test
    void lang() throws IOException {
        connect(4);
        send("lang de_de", "[DCMP] Set language to Deutsch (Deutschland)");
        // The language takes effect only after it is applied, so this awaits rather than asserting
        // straight after the reply.
        Game.await(() -> class_2561.method_43471("key.mouse.left").getString().equals("Linke Maustaste"));
        send("lang en_us", "[DCMP] Set language to English (US)");
        Game.await(() -> class_2561.method_43471("key.mouse.left").getString().equals("Left Button"));
    }

    @Test
    void sound() throws Exception {
        connect(4);
        class_7172<Double> ambient = Game.client.field_1690.method_45578(class_3419.AMBIENT);
        double before = ambient.method_41753();
        // One full command and the start of a second, with no newline after the second.
        peer.getOutputStream().write("sound ambient 0.25\nsound mu".getBytes(StandardCharsets.UTF_8));
        Thread.sleep(200);
        // Commands run on the game thread, whose tasks run only inside Game.await. After 200 ms
        // without awaiting, the ambient volume is unchanged.
        assertEquals(before, ambient.method_41753(), "set before the game thread ran the command");
        // "sic 0.5" completes "sound music 0.5". The reply names the category in upper case.
        send("sic 0.5", "[DCMP] Set MUSIC volume to 0.5");
        // By the time the music reply arrives, the ambient command queued earlier has also run.
        assertEquals(0.25, ambient.method_41753());
        assertEquals(0.5, Game.client.field_1690.method_45578(class_3419.MUSIC).method_41753());
    }

    @Test
    void attribute() throws IOException {
        connect(4);
        send("attribute max_health 30", "[DCMP] Set attribute max_health to 30");
        // A reset sets the base to the attribute's default, 2.0 here, and reports it.
        send("attribute minecraft:attack_damage reset", "[DCMP] Reset attribute minecraft:attack_damage to default! (2.0)");
        // Waits for both sends to be recorded before comparing the list.
        Game.await(() -> sentCommands().size() == 2);
        assertEquals(List.of("attribute @s max_health base set 30", "attribute @s minecraft:attack_damage base set 2.0"), sentCommands());
    }

    @Test
    void effect() throws IOException {
        connect(4);
        send("effect speed", "[DCMP] Applied speed for 30 seconds");
        // A bare "effect speed" becomes /effect give with 30 seconds, amplifier 5 and
        // hideParticles false.
        assertEquals(List.of("effect give @s speed 30 5 false"), sentCommands());
    }

    @Test
    void setkey() throws IOException {
        connect(4);
        class_315 options = Game.client.field_1690;
        send("setkey key.jump 74", "[DCMP] Set key.jump to J");
        assertEquals(class_3675.method_15985(74, 0), options.field_1903.method_1429());
        // The translation key matches case-insensitively and is echoed in lower case. A code of
        // -100 gives mouse button 0, the left button.
        send("setkey KEY.USE -100", "[DCMP] Set key.use to Left Button");
        assertEquals(class_3675.class_307.field_1672.method_1447(0), options.field_1904.method_1429());
        assertFalse(options.field_1904.method_1427());
    }

    @Test
    @SuppressWarnings("unchecked")
    void options() throws Exception {
        connect(4);
        class_315 options = Game.client.field_1690;
        send("gamma 2.5", "[DCMP] Set gamma to 2.5");
        send("renderdistance 20", "[DCMP] Set renderdistance to 20");
        send("autoJump false", "[DCMP] Set autoJump to false");
        // The lower-case value "left" selects the enum constant LEFT.
        send("mainHand left", "[DCMP] Set mainHand to left");
        // field_1840 is read by reflection because it is private; it is the field combined.json
        // names for gamma.
        Field gamma = class_315.class.getDeclaredField("field_1840");
        gamma.setAccessible(true);
        assertEquals(2.5, ((class_7172<Double>) gamma.get(options)).method_41753());
        assertEquals(20, options.field_1870.method_41753());
        assertFalse(options.field_1848.method_41753());
        assertEquals(class_1306.LEFT, options.field_1829.method_41753());
    }

    @Test
    void disconnectButton() throws IOException {
        connect(4);
        Main.join(Game.client, 4);
        // Joining again while connected shows a prompt with Disconnect. Pressing it closes the
        // socket, which the read of -1 then confirms.
        Main.press(Game.client, "Disconnect");
        assertEquals("[Python] Disconnected from socket", Game.lastChat());
        assertEquals(-1, peer.getInputStream().read());
    }

    @Test
    void leavingTheWorldDisconnects() throws IOException {
        connect(4);
        Main.leave(Game.client);
        assertEquals("[Python] Disconnected from socket", Game.lastChat());
    }

    @Test
    void errors() throws Exception {
        // Level 1 is below what the mod needs for cheat commands, so the attribute command is
        // refused.
        connect(1);
        send("attribute max_health 30", "[DCMP] Enable cheats, or give yourself OP to use them.");
        // For an unknown option, chat still shows a "Set" line. The real sign is "Option not
        // found" on standard output, which printed captures.
        Game.printed(() -> send("nosuch 1", "[DCMP] Set nosuch to 1"), "Option not found: nosuch");
        // Neither the refused attribute command nor the unknown option sent anything.
        assertEquals(List.of(), sentCommands());
        send("setkey key.jump", "[DCMP] Usage: setkey <translation_key> <key_code>");
        send("setkey key.jump x", "[DCMP] Invalid key code: x");
        send("setkey key.nope 65", "[DCMP] Unknown keybind translationKey: key.nope");
        // An unknown sound category's IllegalArgumentException from enum lookup is relayed into
        // chat.
        send("sound nosuch 1", "[DCMP] Could not run sound: java.lang.IllegalArgumentException: No enum constant net.minecraft.class_3419.NOSUCH");
        // A working command after all the errors shows the socket thread survived them.
        send("setkey key.jump 32", "[DCMP] Set key.jump to Space");
    }
}
