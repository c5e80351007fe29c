// Stand-in for Fabric API's PacketSender, so that the mod can run here; the mod calls none of it.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
