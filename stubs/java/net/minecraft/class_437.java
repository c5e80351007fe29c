// Stand-in for the game's screen, so that the mod can run here: its buttons, drawn as text. The game's
// renderer is not rebuilt: background drawing does nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    public final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
    }

    /** Called when the screen is set: sizes it and has it add its buttons anew. */
    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = new class_327();
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 button : buttons)
            button.render(context, field_22793);
    }

    protected void method_57737(class_332 context, class_2960 texture, int x, int y, float u, float v, int width, int height) {
    }

    protected void method_52752(class_332 context) {
    }

    protected void method_57735(class_332 context) {
    }
}
