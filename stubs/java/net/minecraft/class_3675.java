// Stand-in for the game's input keys, so that the mod can run here: keyboard keys by GLFW key code,
// mouse keys by button number.
package net.minecraft;

public class class_3675 {
    public static class_306 method_15985(int keyCode, int scanCode) {
        return class_307.field_1668.method_1447(keyCode);
    }

    public enum class_307 {
        field_1668, field_1672;

        public class_306 method_1447(int code) {
            return new class_306(this, code);
        }
    }

    /** A key: its type and code, named as the game's getters. */
    public record class_306(class_307 method_1442, int method_1444) {
        public String method_1441() {
            if (method_1442 == class_307.field_1672)
                return "key.mouse." + switch (method_1444) {
                    case 0 -> "left";
                    case 1 -> "right";
                    case 2 -> "middle";
                    default -> String.valueOf(method_1444 + 1);
                };
            return "key.keyboard." + switch (method_1444) {
                case -1 -> "unknown";
                case 32 -> "space";
                case 258 -> "tab";
                case 340 -> "left.shift";
                case 341 -> "left.control";
                default -> method_1444 >= 290 && method_1444 <= 314 ? "f" + (method_1444 - 289)
                        : method_1444 > 32 && method_1444 < 97 ? String.valueOf((char) Character.toLowerCase(method_1444))
                        : "keycode." + method_1444;
            };
        }

        /** A printable keyboard key shows its character, any other key its translated name. */
        public class_2561 getLocalizedText() {
            return method_1442 == class_307.field_1668 && method_1444 > 32 && method_1444 < 97
                    ? class_2561.method_43470(String.valueOf((char) method_1444))
                    : class_2561.method_43471(method_1441());
        }
    }
}
