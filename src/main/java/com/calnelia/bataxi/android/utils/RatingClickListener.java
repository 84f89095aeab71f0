/*
 * Click listener bound to one star of a RateTripBox; on each click it emits that star's one-based
 * rating on the box's ratingSubject.
 */
package com.calnelia.bataxi.android.utils;

import android.view.View;

public final class RatingClickListener implements View.OnClickListener {

    public final RateTripBox rateBox;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                this.rateBox.ratingSubject.onNext(1);
                break;
            case 1:
                this.rateBox.ratingSubject.onNext(2);
                break;
            case 2:
                this.rateBox.ratingSubject.onNext(3);
                break;
            case 3:
                this.rateBox.ratingSubject.onNext(4);
                break;
            // Any index other than 0 to 3, including a negative one, emits 5.
            default:
                this.rateBox.ratingSubject.onNext(5);
        }

    }

    public RatingClickListener(RateTripBox rateBox, int index) {
        this.index = index;
        this.rateBox = rateBox;
    }

    /**
     * Zero-based star position, fixed at construction.
     */
    public final int index;
}
