/*
 * Marker interface with no members, implemented by OnVerticalSwipeListener.
 */
package com.calnelia.bataxi.android.utils.swipeable_view;

public interface VerticalSwipeGesture {
}
