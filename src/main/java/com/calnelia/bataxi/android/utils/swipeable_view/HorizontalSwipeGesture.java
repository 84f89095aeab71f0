/*
 * Marker interface with no members, implemented by OnHorizontalSwipeListener.
 */
package com.calnelia.bataxi.android.utils.swipeable_view;

public interface HorizontalSwipeGesture {
}
