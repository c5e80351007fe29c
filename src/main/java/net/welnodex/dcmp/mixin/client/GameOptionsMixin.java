/*
 * Once class_315's constructor finishes, swaps its field_1840 for a new class_7172<Double> keyed
 * "options.gamma", whose slider covers 0 to 100 and whose codec accepts -5E11 to 5E11, with
 * default 1.0 and a change callback that does nothing.
 */
package net.welnodex.dcmp.mixin.client;

import com.mojang.serialization.Codec;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_315.class)
public class GameOptionsMixin {
    @Shadow @Final @Mutable
    private class_7172<Double> field_1840;

    /**
     * Runs at TAIL, so this assignment comes after the constructor body and replaces the option
     * the constructor built.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_310;Ljava/io/File;)V", at = @At("TAIL"))
    private void replaceGammaOption(CallbackInfo ci) {
        this.field_1840 = new class_7172<Double>(
                "options.gamma",
                class_7172.method_42399(),
                (optionText, value) -> {
                    // The label shows the raw number, so a value of 2.5 reads as 2.5.
                    return class_2561.method_43469("options.generic_value", optionText, class_2561.method_43470(String.valueOf(value)));
                },
                class_7172.class_7177.field_37875.method_42420(
                        sliderProgress -> {
                            // Slider progress p is stored as p * 100, so the slider spans gamma 0 to
                            // 100 and holds the default 1.0; the inverse below gives value / 100.
                            return sliderProgress * 100.0;
                        },
                        value -> {
                            // Inverse mapping from gamma value to slider progress
                            return value / 100.0;
                        }
                ),
                Codec.doubleRange(-5E11, 5E11),  // ±5E11 range
                1.0,
                value -> {
                    // Empty change callback
                }
        );
    }
}
