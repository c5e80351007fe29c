// Stand-in for the game's registries, so that the mod can run here: a few attributes and effects.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_1320> field_41190 = new class_2378<>();
    public static final class_2378<class_1291> field_41174 = new class_2378<>();

    static {
        field_41190.register("max_health", new class_1320("attribute.name.max_health", 20.0, true));
        field_41190.register("movement_speed", new class_1320("attribute.name.movement_speed", 0.7, true));
        field_41190.register("attack_damage", new class_1320("attribute.name.attack_damage", 2.0, false));
        field_41174.register("speed", class_1294.field_5904);
        field_41174.register("slowness", class_1294.field_5909);
        field_41174.register("instant_health", class_1294.field_5915);
    }
}
