// Stand-in for the game's text renderer, so that the mod can run here: every character 6 pixels wide.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
