/*
 * Moves the home screen to its taxi-arrived state when the notified trip is the passenger's
 * current trip; the id check comes from TaxiTripNotification.
 */
package com.calnelia.bataxi.passenger.pusher.notifications;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.passenger.utils.app_state_update.HomeScreenState;

public final class TaxiArrivedNotification extends TaxiTripNotification {

    public TaxiArrivedNotification(@NonNull TaxiTrip trip) {
        super(trip);
    }

    @Override
    public final HomeScreenState transitionState(@NonNull HomeScreenState homeScreenState) {
        return homeScreenState.taxiArrived();
    }
}
