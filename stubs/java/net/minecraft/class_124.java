// Stand-in for the game's text formatting (colours), so that the mod can run here.
package net.minecraft;

public enum class_124 {
    field_1054, field_1060, field_1061, field_1063, field_1068, field_1076, field_1078, field_1079
}
