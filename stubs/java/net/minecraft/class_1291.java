// Stand-in for the game's status effect, so that the mod can run here.
package net.minecraft;

public class class_1291 {
    public enum class_4081 {
        BENEFICIAL, HARMFUL, NEUTRAL
    }

    private final class_4081 category;
    private final int color;
    private final boolean instant;

    public class_1291(class_4081 category, int color, boolean instant) {
        this.category = category;
        this.color = color;
        this.instant = instant;
    }

    /** effect.<namespace>.<path> of its registry id. */
    public String method_5567() {
        class_2960 id = class_7923.field_41174.method_10221(this);
        return "effect." + id.namespace() + "." + id.method_12832();
    }

    public boolean method_5573() {
        return category == class_4081.BENEFICIAL;
    }

    public boolean method_5561() {
        return instant;
    }

    public class_4081 method_18792() {
        return category;
    }

    public int method_5556() {
        return color;
    }
}
