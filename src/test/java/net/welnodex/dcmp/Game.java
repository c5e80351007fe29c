package net.welnodex.dcmp;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.fabricmc.loader.impl.Launch;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

/** The stand-in game, started once as the start does: the mod loaded, a world joined at level 4. */
final class Game {
    static final class_310 client;

    static {
        try {
            Files.createDirectories(Path.of("config"));
            Files.writeString(Path.of("config/combined.json"), """
                    {"gamma": {"field": "field_1840", "kind": "double"},
                     "renderDistance": {"field": "field_1870", "kind": "int"},
                     "autoJump": {"field": "field_1848", "kind": "bool", "values": ["true", "false"]},
                     "mainHand": {"field": "field_1829", "kind": "enum", "values": ["LEFT", "RIGHT"]}}""");
            Launch.start();
            client = new class_310();
            Main.join(client, 4);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static List<String> chat() {
        return client.field_1705.method_1743().messages;
    }

    static String lastChat() {
        return chat().get(chat().size() - 1);
    }

    interface Action {
        void run() throws Exception;
    }

    /** Runs the action and waits until standard output, on any thread, has printed the line given. */
    static String printed(Action action, String line) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
            await(() -> printed.toString().contains(line + System.lineSeparator()));
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** Waits for the condition, running the game thread's tasks meanwhile, as its ticks do. */
    static void await(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            client.runTasks();
        }
    }
}
