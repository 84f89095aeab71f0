/*
 * Contract between the rating presenter and its view. The methods returning Observable carry user
 * input that the presenter subscribes to. The rest are drawing commands it calls from render,
 * sendRating and onRatingSaved.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.calnelia.bataxi.domain.entities.Rating;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface IDalneRenView {
    Observable<Nothing> viewTitleClicks();
    void setViewTitle(@StringRes int textResId);
    void setRating(@NonNull Rating rating);
    /**
     * Emits star counts as integers, and the presenter stores each value as the matching score.
     */
    Observable<Integer> drivingQualityStarClicks();
    void setDrivingQualityStars(int numberOfStarsClicked);
    Observable<Integer> serviceQualityStarClicks();
    void setServiceQualityStars(int numberOfStarsClicked);
    Observable<Integer> serviceStateStarClicks();
    void setServiceStateStars(int numberOfStarsClicked);
    void showSendButton();
    void enableSendButton();
    Observable<Object> sendButtonClicks();
    void showSendingState();
    void showSendRateState();
}
