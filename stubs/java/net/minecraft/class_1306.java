// Stand-in for the game's arm (the main hand option's values), so that the mod can run here.
package net.minecraft;

public enum class_1306 {
    LEFT, RIGHT
}
