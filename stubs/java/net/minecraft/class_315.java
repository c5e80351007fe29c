// Stand-in for the game's options, so that the mod can run here: the key bindings, the language, and
// options of kinds double, int, boolean and enum, with a volume per sound category.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Creates each key binding while the fields initialise, then the nine hotbar bindings in the
 * constructor, and copies them into field_1839 after that, so the array holds every binding made
 * before it. Each binding also enters itself in class_304's key index. The options start at fixed
 * defaults and have callbacks that do nothing.
 */
public class class_315 {
    private final List<class_304> keys = new ArrayList<>();

    public final class_304 field_1894 = key("key.forward", 87, "movement");
    public final class_304 field_1881 = key("key.back", 83, "movement");
    public final class_304 field_1913 = key("key.left", 65, "movement");
    public final class_304 field_1849 = key("key.right", 68, "movement");
    public final class_304 field_1903 = key("key.jump", 32, "movement");
    public final class_304 field_1832 = key("key.sneak", 340, "movement");
    public final class_304 field_1867 = key("key.sprint", 341, "movement");
    public final class_304 field_1869 = key("key.drop", 81, "inventory");
    public final class_304 field_1822 = key("key.inventory", 69, "inventory");
    public final class_304 field_1890 = key("key.chat", 84, "multiplayer");
    public final class_304 field_1907 = key("key.playerlist", 258, "multiplayer");
    public final class_304 field_1871 = mouse("key.pickItem", 2);
    public final class_304 field_1886 = mouse("key.attack", 0);
    public final class_304 field_1904 = mouse("key.use", 1);
    public final class_304 field_1835 = key("key.screenshot", 291, "misc");
    public final class_304 field_1824 = key("key.togglePerspective", 294, "misc");
    public final class_304 field_1816 = key("key.smoothCamera", -1, "misc");
    public final class_304 field_1836 = key("key.fullscreen", 300, "misc");
    public final class_304 field_1906 = key("key.spectatorOutlines", -1, "misc");
    public final class_304 field_1831 = key("key.swapOffhand", 70, "inventory");
    public final class_304 field_1874 = key("key.loadToolbarActivator", 88, "creative");
    public final class_304 field_1879 = key("key.saveToolbarActivator", 67, "creative");
    public final class_304 field_1844 = key("key.advancements", 76, "misc");
    public final class_304 field_26845 = key("key.socialInteractions", 80, "multiplayer");
    public final class_304[] field_1852 = new class_304[9];
    public final class_304[] field_1839;

    public String field_1883 = "en_us";
    private final class_7172<Double> field_1840 = slider("options.gamma", 0.5);
    public final class_7172<Integer> field_1870 = new class_7172<>("options.renderDistance", class_7172.method_42399(),
            class_315::valueText, value -> value >= 2 && value <= 32, Integer::valueOf, 12, value -> {});
    public final class_7172<Boolean> field_1848 = new class_7172<>("options.autoJump", class_7172.method_42399(),
            class_315::valueText, value -> true, Boolean::valueOf, true, value -> {});
    public final class_7172<class_1306> field_1829 = new class_7172<>("options.mainHand", class_7172.method_42399(),
            class_315::valueText, value -> true, class_1306::valueOf, class_1306.RIGHT, value -> {});
    private final Map<class_3419, class_7172<Double>> soundVolumes = new EnumMap<>(class_3419.class);

    /**
     * Neither argument is used, so nothing is read from the options file, unlike the game, which
     * loads saved options when it creates its options.
     */
    public class_315(class_310 client, File optionsFile) {
        for (int slot = 0; slot < 9; slot++)
            field_1852[slot] = key("key.hotbar." + (slot + 1), 49 + slot, "inventory");
        field_1839 = keys.toArray(new class_304[0]);
        for (class_3419 category : class_3419.values())
            soundVolumes.put(category, slider("soundCategory." + category.method_14840(), 1.0));
    }

    public class_7172<Double> method_45578(class_3419 category) {
        return soundVolumes.get(category);
    }

    private class_304 key(String translationKey, int keyCode, String category) {
        return bind(translationKey, class_3675.method_15985(keyCode, 0), category);
    }

    private class_304 mouse(String translationKey, int button) {
        return bind(translationKey, class_3675.class_307.field_1672.method_1447(button), "gameplay");
    }

    private class_304 bind(String translationKey, class_3675.class_306 key, String category) {
        class_304 binding = new class_304(translationKey, key, "key.categories." + category);
        keys.add(binding);
        return binding;
    }

    private static class_7172<Double> slider(String key, double defaultValue) {
        return new class_7172<>(key, class_7172.method_42399(), class_315::valueText, class_7172.class_7177.field_37875,
                Codec.doubleRange(0.0, 1.0), defaultValue, value -> {});
    }

    private static class_2561 valueText(class_2561 optionText, Object value) {
        return class_2561.method_43469("options.generic_value", optionText, value);
    }
}
