// Stand-in for Fabric Loader's Environment annotation, so that the mod can run here.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
