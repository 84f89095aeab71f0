/*
 * Carries the accepted TaxiTrip and, when the booking it came from matches the passenger's current
 * booking, moves the home screen to its booking-accepted state.
 */
package com.calnelia.bataxi.passenger.pusher.notifications;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Entity;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.passenger.utils.app_state_update.HomeScreenState;

public final class TaxiBookingAcceptedNotification extends TaxiBookingNotification {
    @NonNull public final TaxiTrip trip;

    public TaxiBookingAcceptedNotification(@NonNull TaxiTrip trip) {
        this.trip = trip;
    }

    @Override
    public final HomeScreenState transitionState(@NonNull HomeScreenState homeScreenState) {
        return homeScreenState.bookingAccepted();
    }

    @Override
    public final Entity targetEntity() {
        // The id compared is the booking's, reached through the trip's offer, not the trip's own
        // id.
        return trip.taxiBookingOffer.taxiBooking;
    }
}
