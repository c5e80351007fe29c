// Stand-in for the game's client network handler, so that the mod can run here. The game's server is
// not rebuilt: a command sent to it is printed and kept.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.networking.v1.PacketSender;

public class class_634 implements PacketSender {
    public final List<String> sentCommands = new CopyOnWriteArrayList<>();

    public void method_45730(String command) {
        sentCommands.add(command);
        System.out.println("[SERVER] /" + command);
    }
}
