// Stand-in for the game's language definition, so that the mod can run here.
package net.minecraft;

public record class_1077(String comp_1198, String name, boolean comp_1200) {
    public class_2561 method_48303() {
        return class_2561.method_43470(name + " (" + comp_1198 + ")");
    }
}
