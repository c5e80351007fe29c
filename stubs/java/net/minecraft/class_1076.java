// Stand-in for the game's language manager, so that the mod can run here: three languages, with
// translations read from assets/minecraft/lang/<code>.json when resources are reloaded.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class class_1076 {
    private static final Map<String, class_1077> LANGUAGES = new TreeMap<>(Map.of(
            "en_us", new class_1077("US", "English", false),
            "de_de", new class_1077("Deutschland", "Deutsch", false),
            "he_il", new class_1077("ישראל", "עברית", true)));

    private String code;

    public class_1076(String code) {
        this.code = code;
    }

    public Map<String, class_1077> method_4665() {
        return LANGUAGES;
    }

    public class_1077 method_4668(String code) {
        return LANGUAGES.get(code);
    }

    /** Selects a language; the next resource reload applies it. */
    public void method_4667(String code) {
        this.code = code;
    }

    /** The selected language's translations over the English ones. */
    Map<String, String> load() {
        Map<String, String> translations = new HashMap<>(read("en_us"));
        translations.putAll(read(code));
        return translations;
    }

    private static Map<String, String> read(String code) {
        InputStream in = ClassLoader.getSystemResourceAsStream("assets/minecraft/lang/" + code + ".json");
        if (in == null)
            return Map.of();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
