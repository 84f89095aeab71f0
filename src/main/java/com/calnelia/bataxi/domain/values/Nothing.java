/*
 * Single-value unit type; toNothing discards any argument, null included, and returns INSTANCE.
 */
package com.calnelia.bataxi.domain.values;

import org.jetbrains.annotations.Contract;

/**
 * Represents SomeNothing values too
 */
public enum Nothing {
    INSTANCE;

    @Contract(value = "_ -> pure_instance", pure = true)
    public static <T> Nothing toNothing(T thing) {
        return INSTANCE;
    }
}
