/*
 * Moves the home screen to its trip-cancelled state when the notified trip is the passenger's
 * current trip; older trips are ignored and newer ones throw SynchronizationException.
 */
package com.calnelia.bataxi.passenger.pusher.notifications;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.passenger.utils.app_state_update.HomeScreenState;

public final class TripCanceledNotification extends TaxiTripNotification {

    public TripCanceledNotification(@NonNull TaxiTrip trip) {
        super(trip);
    }

    @Override
    public final HomeScreenState transitionState(@NonNull HomeScreenState homeScreenState) {
        return homeScreenState.tripCancelled();
    }
}
