/*
 * Maps a boolean to GRANTED for true and DENIED for false.
 */
package com.calnelia.bataxi.passenger.utils;

public enum  Permission {
    GRANTED, DENIED;

    public static Permission getPermissionFromBoolean(boolean binaryValue) {
        return (binaryValue) ? GRANTED: DENIED;
    }
}
