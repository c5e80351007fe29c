// Stand-in for the game's draw context, so that the mod can run here: prints the text it draws.
package net.minecraft;

public class class_332 {
    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        System.out.println("[SCREEN] " + text);
    }
}
