// Stand-in for Fabric Loader's EnvType, so that the mod can run here.
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
