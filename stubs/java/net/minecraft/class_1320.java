// Stand-in for the game's entity attribute, so that the mod can run here. The components are named
// as the game's getters: translation key, default value, tracked.
package net.minecraft;

public record class_1320(String method_26830, double method_6169, boolean method_6168) {
}
