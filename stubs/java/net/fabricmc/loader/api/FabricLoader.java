// Stand-in for Fabric Loader's FabricLoader, so that the mod can run here.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** config/ under the game directory, which is the working directory; created at start. */
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }
}
