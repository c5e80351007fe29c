// Stand-in for the game's start, so that the mod can run here: creates the client, joins a
// singleplayer world, then reads standard input. A line naming a button of the open screen presses
// it; "join" joins again (as a server does when it moves the player to another world); "leave" or the
// end of input leaves the world and quits. Every 50 ms without a line (a tick) it runs the queued tasks.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_746;

public final class Main {
    /** The argument, if any, is the player's permission level (4 when none is given). */
    public static void main(String[] args) throws InterruptedException {
        int permissionLevel = args.length > 0 ? Integer.parseInt(args[0]) : 4;
        class_310 client = new class_310();
        join(client, permissionLevel);
        BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread stdin = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            try {
                for (String line; (line = in.readLine()) != null; )
                    input.add(line);
            } catch (IOException e) {
                e.printStackTrace();
            }
            input.add("leave");
        });
        stdin.setDaemon(true);
        stdin.start();
        for (String line; !"leave".equals(line = input.poll(50, TimeUnit.MILLISECONDS)); ) {
            if (line == null)
                client.runTasks();
            else if (line.equals("join"))
                join(client, permissionLevel);
            else
                press(client, line);
        }
        leave(client);
    }

    /** Puts a player of that permission level in the world and fires JOIN. */
    public static void join(class_310 client, int permissionLevel) {
        client.field_1724 = new class_746(permissionLevel);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.field_1724.field_3944, client.field_1724.field_3944, client);
        tick(client);
    }

    /** Presses the button of the open screen whose label is given. */
    public static void press(class_310 client, String label) {
        class_4185 button = client.field_1755 == null ? null : client.field_1755.buttons.stream()
                .filter(candidate -> candidate.label.getString().equals(label)).findFirst().orElse(null);
        if (button == null)
            System.out.println("[GAME] No button \"" + label + "\" on the screen");
        else
            button.press();
        tick(client);
    }

    /** Fires DISCONNECT and takes the player out of the world. */
    public static void leave(class_310 client) {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.field_1724.field_3944, client);
        client.field_1724 = null;
    }

    /** Runs the queued tasks, then renders the open screen. */
    private static void tick(class_310 client) {
        client.runTasks();
        if (client.field_1755 != null)
            client.field_1755.method_25394(new class_332(), 0, 0, 0.0F);
    }
}
