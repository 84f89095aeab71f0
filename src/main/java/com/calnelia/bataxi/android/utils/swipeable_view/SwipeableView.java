/*
 * Lets CardPanelView decide during setup whether to attach swipe handling.
 */
package com.calnelia.bataxi.android.utils.swipeable_view;

public interface SwipeableView {
    boolean isExpanded();
}
