/*
 * Describes each option-typed instance field of the client's options object in
 * config/options.json, keyed by field name. Each option is classified only from the runtime type
 * of its current value, and enum-valued options list every constant of that value's class. Any
 * exception is printed and swallowed.
 */
package net.welnodex.dcmp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_7172;

@Environment(EnvType.CLIENT)
public class OptionsDumper {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void dump() {
        try {
            class_310 client = class_310.method_1551();
            class_315 options = client.field_1690;
            Map<String, Object> dump = new LinkedHashMap<>();

            for (Field field : class_315.class.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    Object fieldVal = field.get(options);

                    if (fieldVal instanceof class_7172<?> option) {
                        Map<String, Object> entry = new LinkedHashMap<>();
                        // Classification uses the current value, not a declared type, so a null
                        // value falls through to "complex" with class "null".
                        Object cur = option.method_41753();

                        // Classify the option by the type of its current value
                        String kind;

                        if (cur instanceof Boolean) {
                            kind = "bool";
                            entry.put("values", List.of("true", "false"));
                        } else if (cur instanceof Integer) {
                            // Integer options record only their kind, with no range or list of
                            // values.
                            kind = "int";
                        } else if (cur instanceof Double || cur instanceof Float) {
                            // Float and Double values alike are reported as "double".
                            kind = "double";
                        } else if (cur != null && cur.getClass().isEnum()) {
                            // getClass is the value's runtime class; for an enum constant with its
                            // own body that is an anonymous subclass whose isEnum is false, so
                            // such a value is reported as "complex".
                            kind = "enum";
                            List<String> names = new ArrayList<>();

                            for (Object constant : cur.getClass().getEnumConstants()) {
                                // name() gives the declared constant name, unaffected by any
                                // toString override.
                                names.add(((Enum<?>) constant).name());
                            }
                            entry.put("values", names);
                        } else {
                            kind = "complex";
                            // Only the class name is recorded, e.g. a String value gives
                            // "java.lang.String".
                            entry.put("class", cur == null ? "null" : cur.getClass().getName());
                        }

                        entry.put("kind", kind);
                        dump.put(field.getName(), entry);
                    }
                }
            }

            try (FileWriter w = new FileWriter("config/options.json")) {
                GSON.toJson(dump, w);
            }
            System.out.println("[dcmp] Wrote config/options.json");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
