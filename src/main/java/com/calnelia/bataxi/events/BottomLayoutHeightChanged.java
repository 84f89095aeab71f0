/*
 * Event carrying a new height value for the bottom layout.
 */
package com.calnelia.bataxi.events;

public class BottomLayoutHeightChanged extends Event {

    public final int height;

    public BottomLayoutHeightChanged(int height) {
        this.height = height;
    }
}
