/*
 * Mutable holder of a counter, an enabled flag and the last event, which start at zero, false and
 * null.
 */
package com.calnelia.bataxi.passenger.utils;

import androidx.annotation.Nullable;

public class EventTrackerStore {
    public int count;
    public boolean enabled;
    @Nullable
    public String lastEvent;

    public EventTrackerStore(){
        this.count = 0;
        this.enabled = false;
        this.lastEvent = null;
    }
}
