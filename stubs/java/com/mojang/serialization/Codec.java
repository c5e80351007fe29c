// Stand-in for DataFixerUpper's Codec, so that the mod can run here: reads a value from its text.
package com.mojang.serialization;

public interface Codec<T> {
    T parse(String text);

    static Codec<Double> doubleRange(double min, double max) {
        return text -> {
            double value = Double.parseDouble(text);
            if (value < min || value > max)
                throw new IllegalArgumentException("Value " + value + " outside of range [" + min + ":" + max + "]");
            return value;
        };
    }
}
