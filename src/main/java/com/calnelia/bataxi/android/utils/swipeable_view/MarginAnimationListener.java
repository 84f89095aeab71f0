/*
 * Applies each animated integer to a panel's bottom margin, which moves the card frame by frame
 * during toggle().
 */
package com.calnelia.bataxi.android.utils.swipeable_view;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

public final class MarginAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CardPanelView panel;
    public final ViewGroup.MarginLayoutParams layoutParams;

    public MarginAnimationListener(CardPanelView panel, ViewGroup.MarginLayoutParams marginLayoutParams) {
        this.panel = panel;
        layoutParams = marginLayoutParams;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        layoutParams.bottomMargin = (Integer) animation.getAnimatedValue();
        // Editing the params object alone does not lay the view out again, so a layout pass is
        // requested on each frame.
        panel.requestLayout();
    }
}
