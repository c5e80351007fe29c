// Stand-in for the game's status effects, so that the mod can run here.
package net.minecraft;

public class class_1294 {
    public static final class_1291 field_5904 = new class_1291(class_1291.class_4081.BENEFICIAL, 0x33EBFF, false);
    public static final class_1291 field_5909 = new class_1291(class_1291.class_4081.HARMFUL, 0x8BAFE0, false);
    public static final class_1291 field_5915 = new class_1291(class_1291.class_4081.BENEFICIAL, 0xF82423, true);
}
