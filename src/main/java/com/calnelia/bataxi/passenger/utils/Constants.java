/*
 * Defines a class whose public constructor always throws IllegalStateException, so no instance can
 * be created.
 */
package com.calnelia.bataxi.passenger.utils;

public class Constants {
    public Constants() {
        throw new IllegalStateException("Utility class");
    }
}
