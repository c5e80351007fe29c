/*
 * Writes every code-to-language entry of a map taken from the client to config/languages.json,
 * keyed by code, with name, region and bidirectional flag stored as strings. Only IOException is
 * caught, so any other failure reaches the caller.
 */
package net.welnodex.dcmp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1077;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class LanguageDumper {
    public static void dump() {
        class_310 client = class_310.method_1551();
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        // HashMap is used here and for each inner map, so neither languages nor their fields
        // appear in any defined order.
        Map<String, Map<String, String>> langs = new HashMap<>();

        for (Map.Entry<String, class_1077> entry : client.method_1526().method_4665().entrySet()) {
            String code = entry.getKey();
            class_1077 lang = entry.getValue();

            Map<String, String> info = new HashMap<>();
            info.put("code", code);
            // String.valueOf turns null into "null" and booleans into "true" or "false", so every
            // JSON value is a string.
            info.put("name", String.valueOf(lang.method_48303()));
            info.put("region", String.valueOf(lang.comp_1198()));
            info.put("bidirectional", String.valueOf(lang.comp_1200()));

            langs.put(code, info);
        }

        try (FileWriter writer = new FileWriter("config/languages.json")) {
            gson.toJson(langs, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
