// Stand-in for the game's key binding, so that the mod can run here.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_304 {
    /** Every binding by its translation key (KeyDumper reads this field by its name). */
    private static final Map<String, class_304> field_1657 = new LinkedHashMap<>();
    /** The key index: the binding that a key triggers. */
    static final Map<class_3675.class_306, class_304> BY_KEY = new HashMap<>();

    private final String translationKey;
    private final String category;
    private final class_3675.class_306 defaultKey;
    private class_3675.class_306 boundKey;

    public class_304(String translationKey, class_3675.class_306 defaultKey, String category) {
        this.translationKey = translationKey;
        this.category = category;
        this.defaultKey = boundKey = defaultKey;
        field_1657.put(translationKey, this);
        method_1426();
    }

    public String method_1431() {
        return translationKey;
    }

    public class_3675.class_306 method_1429() {
        return boundKey;
    }

    public class_2561 method_16007() {
        return boundKey.getLocalizedText();
    }

    public String method_1423() {
        return category;
    }

    public boolean method_1427() {
        return boundKey.equals(defaultKey);
    }

    public void method_1422(class_3675.class_306 key) {
        boundKey = key;
    }

    public static void method_1426() {
        BY_KEY.clear();
        for (class_304 binding : field_1657.values())
            BY_KEY.put(binding.boundKey, binding);
    }
}
