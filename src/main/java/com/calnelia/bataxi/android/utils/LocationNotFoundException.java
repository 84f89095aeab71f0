/*
 * Unchecked exception carrying no message or cause; callers need not declare it.
 */
package com.calnelia.bataxi.android.utils;

public class LocationNotFoundException extends RuntimeException {

    public LocationNotFoundException() {
    }
}
