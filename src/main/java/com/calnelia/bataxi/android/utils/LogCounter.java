/*
 * Class whose only member is a no-argument constructor; it keeps no fields.
 */
package com.calnelia.bataxi.android.utils;

import java.util.HashMap;

public class LogCounter {

    public LogCounter() {
        new HashMap<>();
    }
}
