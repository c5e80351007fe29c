/*
 * Mod entry point holding the mod id and a shared logger; its initializer does nothing.
 */
package net.welnodex.dcmp;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Dcmp implements ModInitializer {
    public static final String MOD_ID = "dcmp";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
    }
}
