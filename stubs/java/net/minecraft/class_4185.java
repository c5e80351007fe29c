// Stand-in for the game's button, so that the mod can run here: a label and an action run when pressed.
package net.minecraft;

public class class_4185 {
    public interface PressAction {
        void onPress(class_4185 button);
    }

    public final class_2561 label;
    private final PressAction onPress;

    private class_4185(class_2561 label, PressAction onPress) {
        this.label = label;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 label, PressAction onPress) {
        return new class_7840(label, onPress);
    }

    public void press() {
        onPress.onPress(this);
    }

    void render(class_332 context, class_327 renderer) {
        context.method_51433(renderer, "[" + label.getString() + "]", 0, 0, 0xFFFFFFFF, true);
    }

    public static class class_7840 {
        private final class_2561 label;
        private final PressAction onPress;

        public class_7840(class_2561 label, PressAction onPress) {
            this.label = label;
            this.onPress = onPress;
        }

        /** Position and size: the stand-in draws no widgets in place. */
        public class_7840 method_46434(int x, int y, int width, int height) {
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(label, onPress);
        }
    }
}
