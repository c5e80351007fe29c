// Stand-in for Fabric Loader's ModInitializer, so that the mod can run here.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
