// Stand-in for the game's client player, so that the mod can run here.
package net.minecraft;

public class class_746 {
    public final class_634 field_3944 = new class_634();
    public int permissionLevel;

    public class_746(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public int method_5691() {
        return permissionLevel;
    }
}
