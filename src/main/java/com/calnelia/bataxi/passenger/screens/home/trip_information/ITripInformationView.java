/*
 * Contract between the trip card and its presenter: the view takes trip data and time left, hides
 * controls on request, and streams cancel, chat and swipe events.
 */
package com.calnelia.bataxi.passenger.screens.home.trip_information;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.TaxiTrip;

import io.reactivex.Observable;

/**
 * Contract for {@link TripInformationView}.
 */
public interface ITripInformationView {

  void setData(@NonNull TaxiTrip taxiTrip);

  Observable<Object> cancelClicks();

  void setTimeLeft(long timeLeftSecs);

  void hideActions();

  Observable<Object> chatClicks();

  void hideChatButton();

  Observable<Integer> swipeEvents();
}
