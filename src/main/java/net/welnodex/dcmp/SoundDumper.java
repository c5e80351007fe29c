/*
 * Writes one JSON object per constant of an enum, in declaration order, to
 * config/soundcategories.json, recording the constant name, an id string taken from it and an
 * empty description.
 */
package net.welnodex.dcmp;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3419;

@Environment(EnvType.CLIENT)
public class SoundDumper {
    public static void dump() {
        JsonArray arr = new JsonArray();

        for (class_3419 category : class_3419.values()) {
            JsonObject obj = new JsonObject();

            obj.addProperty("name", category.name());
            obj.addProperty("id", category.method_14840());
            // desc is the empty string for every entry.
            obj.addProperty("desc", "");
            arr.add(obj);
        }

        try {
            Path out = Path.of("config/soundcategories.json");
            // writeString creates or truncates the file and writes UTF-8; JsonArray.toString gives
            // compact JSON, unlike the pretty-printed files of the other dumpers. A missing config
            // directory throws and is caught below.
            Files.writeString(out, arr.toString());
            System.out.println("[dcmp] Wrote config/soundcategories.json (" + arr.size() + " sound categories)");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
