/*
 * Collects key bindings for config/keys.json in two passes. The first reads, by reflection, every
 * instance field of the client's options object that holds a binding and keys it by field name.
 * The second reads a static map in the binding class, by its runtime field name, and keys each
 * binding by translation key. Both build the same entry shape: key code, display name, translation
 * keys, category, default flag and input type. The file is written from the first pass, then
 * replaced by the second pass's result whenever that is non-empty.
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
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class KeyDumper {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void dump() {
        try {
            class_310 client = class_310.method_1551();
            // If options is null, the first instance-field read throws and the outer catch prints
            // it, so no file is written.
            class_315 options = client.field_1690;

            Map<String, Object> dump = new LinkedHashMap<>();

            // Iterate through all fields in the game options
            for (Field field : class_315.class.getDeclaredFields()) {
                // Instance fields only, since every value is read from this one options object.
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    Object fieldValue = field.get(options);

                    if (fieldValue instanceof class_304 keyBinding) {
                        Map<String, Object> entry = new LinkedHashMap<>();

                        // Get key information
                        class_3675.class_306 boundKey = keyBinding.method_1429();
                        int keyCode = boundKey.method_1444();
                        String translationKey = keyBinding.method_1431();
                        String displayName = keyBinding.method_16007().getString();
                        String category = keyBinding.method_1423();
                        String keyTranslationKey = boundKey.method_1441();
                        boolean isDefault = keyBinding.method_1427();

                        entry.put("keyCode", keyCode);
                        entry.put("displayName", displayName);
                        entry.put("translationKey", translationKey);
                        entry.put("keyTranslationKey", keyTranslationKey);
                        entry.put("category", category);
                        // keyType compares the bound key's type by identity against two constants;
                        // any other type is labelled "other".
                        entry.put("isDefault", isDefault);

                        // Handle keyboard vs mouse
                        if (boundKey.method_1442() == class_3675.class_307.field_1668) {
                            entry.put("keyType", "keyboard");
                        } else if (boundKey.method_1442() == class_3675.class_307.field_1672) {
                            entry.put("keyType", "mouse");
                        } else {
                            entry.put("keyType", "other");
                        }

                        // Keyed by field name, so entry order follows getDeclaredFields, whose
                        // order the JVM does not guarantee.
                        dump.put(field.getName(), entry);
                    }
                }
            }

            // Also dump all keybinds (including mod keybinds) from the static map of every binding
            Map<String, Object> allKeybinds = new LinkedHashMap<>();
            // This nested try means any failure here, such as a missing field or denied access,
            // only logs a warning and leaves allKeybinds empty, so the first pass's output stands.
            try {
                // Access the static map field, by its runtime name, via reflection
                var keysField = class_304.class.getDeclaredField("field_1657");
                keysField.setAccessible(true);
                Object keysObj = keysField.get(null);

                // Anything other than a Map yields no entries; only the map's values are used, its
                // keys are ignored.
                if (keysObj instanceof Map<?, ?> keysMap) {
                    for (Object value : keysMap.values()) {
                        if (value instanceof class_304 kb) {
                            Map<String, Object> entry = new LinkedHashMap<>();

                            // Get key information
                            class_3675.class_306 boundKey = kb.method_1429();
                            int keyCode = boundKey.method_1444();
                            String translationKey = kb.method_1431();
                            String displayName = kb.method_16007().getString();
                            String category = kb.method_1423();
                            String keyTranslationKey = boundKey.method_1441();
                            boolean isDefault = kb.method_1427();

                            entry.put("keyCode", keyCode);
                            entry.put("displayName", displayName);
                            entry.put("translationKey", translationKey);
                            entry.put("keyTranslationKey", keyTranslationKey);
                            entry.put("category", category);
                            entry.put("isDefault", isDefault);

                            // Handle keyboard vs mouse
                            if (boundKey.method_1442() == class_3675.class_307.field_1668) {
                                entry.put("keyType", "keyboard");
                            } else if (boundKey.method_1442() == class_3675.class_307.field_1672) {
                                entry.put("keyType", "mouse");
                            } else {
                                entry.put("keyType", "other");
                            }

                            // Keyed by translation key, so bindings sharing one keep only the last
                            // one iterated.
                            allKeybinds.put(translationKey, entry);
                        }
                    }
                }
            } catch (Exception e) {
                // getMessage can be null, in which case the warning ends in "null".
                System.out.println("[dcmp] Warning: Could not dump all keybinds: " + e.getMessage());
            }

            // Write main keybinds
            try (FileWriter w = new FileWriter("config/keys.json")) {
                // Written before the second pass is checked, so a file exists even when the static
                // map could not be read.
                GSON.toJson(dump, w);
            }

            // Overwrite with all keybinds (including mod keybinds) when available
            if (!allKeybinds.isEmpty()) {
                // Reopening with FileWriter truncates, so the file holds only the second pass's
                // entries, not a merge: 80 field bindings and 95 mapped ones leave 95 entries.
                try (FileWriter w = new FileWriter("config/keys.json")) {
                    GSON.toJson(allKeybinds, w);
                }
                System.out.println("[dcmp] Wrote config/keys.json (" + allKeybinds.size() + " keybinds)");
            }

            // This line runs in every case and reports the first pass's count, so after an
            // overwrite two lines appear, e.g. "(95 keybinds)" then "(80 keybinds)".
            System.out.println("[dcmp] Wrote config/keys.json (" + dump.size() + " keybinds)");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
