// Stand-in for the game's option, so that the mod can run here: a value, the rule of which values its
// control can reach, and a callback run when the value changes.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.function.Consumer;
import java.util.function.DoubleUnaryOperator;

public final class class_7172<T> {
    public interface TooltipFactory<T> {
        class_2561 apply(T value);
    }

    public interface ValueTextGetter<T> {
        class_2561 toString(class_2561 optionText, T value);
    }

    /** Which values the option's control can reach. */
    public interface Callbacks<T> {
        boolean accepts(T value);
    }

    /** A slider: reaches 0 to 1. */
    public enum class_7177 implements Callbacks<Double> {
        field_37875;

        @Override
        public boolean accepts(Double value) {
            return value >= 0.0 && value <= 1.0;
        }

        /** A slider whose progress maps to other values: reaches those whose progress is 0 to 1. */
        public Callbacks<Double> method_42420(DoubleUnaryOperator sliderToValue, DoubleUnaryOperator valueToSlider) {
            return value -> accepts(valueToSlider.applyAsDouble(value));
        }
    }

    private final String key;
    private final Callbacks<T> callbacks;
    T field_37868;
    private final Consumer<T> field_37867;

    public class_7172(String key, TooltipFactory<T> tooltip, ValueTextGetter<T> valueText, Callbacks<T> callbacks,
                      Codec<T> codec, T defaultValue, Consumer<T> changed) {
        this.key = key;
        this.callbacks = callbacks;
        this.field_37868 = defaultValue;
        this.field_37867 = changed;
    }

    public static <T> TooltipFactory<T> method_42399() {
        return value -> null;
    }

    public T method_41753() {
        return field_37868;
    }

    /** Refuses a value that the option's control cannot reach; else stores it and runs the callback. */
    public void method_41748(T value) {
        if (!callbacks.accepts(value)) {
            System.out.println("Illegal option value " + value + " for " + key);
            return;
        }
        field_37868 = value;
        field_37867.accept(value);
    }
}
