// Stand-in for the game's chat HUD, so that the mod can run here: prints each message as plain text.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_338 {
    public final List<String> messages = new CopyOnWriteArrayList<>();

    public void method_1812(class_2561 message) {
        messages.add(message.getString());
        System.out.println("[CHAT] " + message.getString());
    }
}
