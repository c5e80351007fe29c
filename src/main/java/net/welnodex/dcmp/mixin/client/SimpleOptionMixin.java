/*
 * Takes over class_7172's method_41748 at its head by writing the given value straight into
 * field_37868, running field_37867 only when the client looks ready, then cancelling the original
 * body. Callback exceptions are caught and printed, so the stored value stays even when the
 * callback throws.
 */
package net.welnodex.dcmp.mixin.client;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_7172.class)
public abstract class SimpleOptionMixin<T> {

    @Shadow T field_37868;  // actual value field
    @Final @Shadow private Consumer<T> field_37867;  // change callback

    @Inject(method = "method_41748", at = @At("HEAD"), cancellable = true)
    private void forceSetValue(T value, CallbackInfo ci) {
        // Always set the value without any coercion
        this.field_37868 = value;

        // Until the client, its field_1769 and method_1478() are all non-null, the value is stored
        // but the callback is skipped.
        if (isMinecraftFullyLoaded()) {
            try {
                this.field_37867.accept(this.field_37868);
            } catch (Exception e) {
                System.err.println("Option callback failed safely: " + e.getMessage());
            }
        }
        // Cancelling keeps the original body from running after the value is set.
        ci.cancel();
    }

    @Unique
    private boolean isMinecraftFullyLoaded() {
        try {
            class_310 client = class_310.method_1551();
            return client != null &&
                    client.field_1769 != null &&
                    client.method_1478() != null;
        } catch (Exception e) {
            // A lookup that throws counts as not ready.
            return false;
        }
    }
}
