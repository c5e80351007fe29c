// Stand-in for the game's registry entry, so that the mod can run here.
package net.minecraft;

public record class_6880<T>(T value) {
}
