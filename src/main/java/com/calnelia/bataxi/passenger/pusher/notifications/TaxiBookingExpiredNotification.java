/*
 * Moves the home screen to its booking-expired state when the expired booking's id equals the
 * passenger's current booking id; a smaller id is ignored and a larger one makes applyState throw
 * SynchronizationException.
 */
package com.calnelia.bataxi.passenger.pusher.notifications;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Entity;
import com.calnelia.bataxi.domain.entities.TaxiBooking;
import com.calnelia.bataxi.passenger.utils.app_state_update.HomeScreenState;

public final class TaxiBookingExpiredNotification extends TaxiBookingNotification {
    @NonNull
    public final TaxiBooking taxiBooking;

    public TaxiBookingExpiredNotification(@NonNull TaxiBooking taxiBooking) {
        this.taxiBooking = taxiBooking;
    }

    @Override
    public final HomeScreenState transitionState(@NonNull HomeScreenState homeScreenState) {
        return homeScreenState.bookingExpired();
    }

    @Override
    public final Entity targetEntity() {
        return taxiBooking;
    }
}
