/*
 * Exports status effects to JSON in two ways. dumpEffects walks the effect registry and keys
 * entries by identifier path, while dumpVanillaEffects reads static fields of one holder class by
 * reflection and keys entries by lower-cased field name, also storing that name. Both record id,
 * translation key, beneficial and instant flags, lower-cased category and a hex color, and each
 * method catches its own exceptions.
 */
package net.welnodex.dcmp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class EffectsDumper {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void dumpEffects() {
        try {
            Map<String, Object> dump = new LinkedHashMap<>();

            // Iterate through all status effects
            for (class_1291 effect : class_7923.field_41174) {
                class_2960 id = class_7923.field_41174.method_10221(effect);

                // Skip if no ID
                if (id == null) continue;

                Map<String, Object> effectData = new LinkedHashMap<>();

                effectData.put("id", id.toString());
                effectData.put("translationKey", effect.method_5567());
                effectData.put("beneficial", effect.method_5573());
                effectData.put("instant", effect.method_5561());
                effectData.put("category", effect.method_18792().toString().toLowerCase());
                // %06X prints the int as upper-case hex padded to at least six digits: 0x1F8 gives
                // "#0001F8", while a negative int prints eight digits in two's complement, so -1
                // gives "#FFFFFFFF".
                effectData.put("color", String.format("#%06X", effect.method_5556()));

                // Use the ID path (without namespace) as key
                dump.put(id.method_12832(), effectData);
            }

            // FileWriter truncates any existing file, so each call replaces the previous dump
            // rather than appending.
            try (FileWriter w = new FileWriter("config/effects.json")) {
                GSON.toJson(dump, w);
            }
            System.out.println("[dcmp] Wrote config/effects.json with " + dump.size() + " effects");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dumpVanillaEffects() {
        try {
            Map<String, Object> dump = new LinkedHashMap<>();

            // List vanilla status effects by reading them from the vanilla effects class via reflection
            // Get all static fields holding a status effect
            for (Field field : class_1294.class.getDeclaredFields()) {
                // Only static fields are read, which is why field.get can take null as the target;
                // setAccessible lets private fields be read too.
                if (Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    Object fieldValue = field.get(null);

                    // Fields of any other type are ignored; the pattern both tests and casts.
                    if (fieldValue instanceof class_1291 effect) {
                        class_2960 id = class_7923.field_41174.method_10221(effect);

                        if (id != null) {
                            Map<String, Object> effectData = new LinkedHashMap<>();

                            // The field name is kept as written because the map key below is
                            // lower-cased: a field ABC_DEF gets key "abc_def" with fieldName
                            // "ABC_DEF". Two fields holding the same effect yield two entries.
                            effectData.put("fieldName", field.getName());
                            effectData.put("id", id.toString());
                            effectData.put("translationKey", effect.method_5567());
                            effectData.put("beneficial", effect.method_5573());
                            effectData.put("instant", effect.method_5561());
                            effectData.put("category", effect.method_18792().toString().toLowerCase());
                            effectData.put("color", String.format("#%06X", effect.method_5556()));

                            dump.put(field.getName().toLowerCase(), effectData);
                        }
                    }
                }
            }

            // A separate file name keeps this output from replacing effects.json.
            try (FileWriter w = new FileWriter("config/dcmp_vanilla_effects.json")) {
                GSON.toJson(dump, w);
            }
            System.out.println("[dcmp] Wrote config/dcmp_vanilla_effects.json with " + dump.size() + " vanilla effects");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the registry dump first, then the reflective one; since each catches its own
     * exceptions, a failure in the first does not stop the second.
     */
    public static void dumpAllEffects() {
        dumpEffects();
        dumpVanillaEffects();
    }
}
