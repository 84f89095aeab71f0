/*
 * Contract for the trip-confirmation screen: setters for addresses, estimates, confirm button
 * state, payment choice and filter tags, plus click streams of Nothing for confirming, choosing
 * card or cash, and opening trip filters.
 */
package com.calnelia.bataxi.passenger.screens.home.trip_confirmation;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

import org.jetbrains.annotations.Nullable;

public interface TripConfirmationView {
    void setOriginAddress(@NonNull String origin);
    void setDestinationAddress(@NonNull String destination);
    void setEstimatedDuration(int milliseconds);
    void setEstimatedPriceRange(float min, float max);
    void setConfirmRequestButtonEnabled(boolean enabled);
    void selectCashPayment();
    void showEstimates();
    void startFlashing();
    void selectCardPayment();
    Observable<Nothing> confirmClicks();
    Observable<Nothing> cardPaymentClicks();
    Observable<Nothing> cashPaymentClicks();
    Observable<Nothing> tripFilterClicks();
    void showFiltersAppliedMessage();
    void setChosenTagsText(@Nullable String text);
}
