// Stand-in for Fabric Loader's ClientModInitializer, so that the mod can run here.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
