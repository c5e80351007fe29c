// Stand-in for the game's text, so that the mod can run here: literal or translatable text with
// appended parts. Translatable text resolves in the client's current language, else shows its key.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class class_2561 {
    private final String content;
    /** The arguments of a translatable text; null for a literal one. */
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String content, Object[] args) {
        this.content = content;
        this.args = args;
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    public static class_2561 method_43471(String key) {
        return method_43469(key);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    public class_2561 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /** Formatting is not shown in plain text. */
    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    public String getString() {
        StringBuilder text = new StringBuilder(args == null ? content : translate());
        for (class_2561 sibling : siblings)
            text.append(sibling.getString());
        return text.toString();
    }

    private String translate() {
        class_310 client = class_310.method_1551();
        Map<String, String> translations = client == null ? null : client.method_1478();
        String pattern = translations == null ? null : translations.get(content);
        if (pattern == null)
            return content;
        return String.format(pattern, Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray());
    }

    @Override
    public String toString() {
        return getString();
    }
}
