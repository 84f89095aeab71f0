package com.calnelia.bataxi.mercadopago.customviews;

import android.animation.ValueAnimator;

import com.calnelia.bataxi.passenger.utils.TaxiTracker;

/**
 * Animator callback that the minifier moved into this package; kind says which target it serves.
 * The app uses kind 3 only: the taxi marker of a TaxiTracker turns to the animated bearing.
 */
public final class TaxiTrackerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;
    public final int kind;

    public TaxiTrackerUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ((TaxiTracker) target).marker.setRotation((Float) animation.getAnimatedValue());
    }
}
