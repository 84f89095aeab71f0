/*
 * Class that cannot be instantiated; its constructor always throws IllegalStateException.
 */
package com.calnelia.bataxi.utils;

public class DistanceUtils {
    public DistanceUtils() {
        throw new IllegalStateException("Can't instance an utility class");
    }
}
