/*
 * Writes every entry of an attribute registry to config/attributes.json as pretty-printed JSON,
 * one object per attribute keyed by the path part of its identifier. Each object holds the
 * translated name, full id, translation key, default value and tracked flag. Any exception,
 * including a failed write, is printed and swallowed, so the caller always carries on.
 */
package net.welnodex.dcmp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1320;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class AttributeDumper {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void dump() {
        try {
            // A LinkedHashMap keeps registry iteration order in the written file.
            Map<String, Object> dump = new LinkedHashMap<>();

            // Iterate through all entity attributes in the registry
            for (class_1320 attribute : class_7923.field_41190) {
                // The identifier is written in full as "id" and, stripped of its namespace, used
                // as the map key, so ids sharing a path overwrite each other: with x:speed then
                // y:speed only y's entry remains.
                class_2960 id = class_7923.field_41190.method_10221(attribute);

                // Skip if no ID
                if (id == null) continue;

                Map<String, Object> entry = new LinkedHashMap<>();

                // Get translated name
                String translationKey = attribute.method_26830();
                String translatedName = class_2561.method_43471(translationKey).getString();

                entry.put("name", translatedName);
                entry.put("id", id.toString());
                entry.put("translationKey", translationKey);
                entry.put("defaultValue", attribute.method_6169());
                entry.put("tracked", attribute.method_6168());

                // Use the ID path (without namespace) as key
                dump.put(id.method_12832(), entry);
            }

            // The path is relative to the working directory; if the config directory is missing
            // the constructor throws and the outer catch prints it.
            try (FileWriter w = new FileWriter("config/attributes.json")) {
                GSON.toJson(dump, w);
            }
            // The count is of distinct keys, so it can be lower than the number of registry
            // entries visited.
            System.out.println("[dcmp] Wrote config/attributes.json with " + dump.size() + " attributes");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
