package com.calnelia.bataxi.domain.utils;

import org.jetbrains.annotations.Contract;

/**
 * Exists only as a holder of static checks.
 */
public final class DbC {
    /**
     * Always throws, so the class is never instantiated.
     */
    public DbC() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Throw an exception if a variable is null
     *
     * @param value any value to check
     */
    @Contract
    public static void assertNotNull(Object value) {
        assertNotNullWithMessage(value, "Object can't be null");
    }

    /**
     * Throw an exception with a message if a variable is null
     *
     * @param value   any value to check
     * @param message exception message in case of null
     */
    @Contract
    public static void assertNotNullWithMessage(Object value, String message) {
        // Throws an unchecked RuntimeException, so callers need no throws clause; non-null values
        // pass silently.
        if (value == null) {
            throw new RuntimeException(message);
        }
    }
}
