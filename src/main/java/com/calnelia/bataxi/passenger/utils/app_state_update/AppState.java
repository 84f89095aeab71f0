/*
 * Tracks which home screen the passenger app shows, together with the current passenger, both
 * exposed to Gson. updatePassenger derives the screen state from the passenger's booking and trip
 * status and then stores the passenger. A push notification can apply its own state through
 * hasStateChanged, and cancelState asks the current state for its cancelled counterpart.
 */
package com.calnelia.bataxi.passenger.utils.app_state_update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.domain.entities.Passenger;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.passenger.pusher.notifications.PusherNotification;

public final class AppState {
    @Expose
    @NonNull
    public HomeScreenState currentState = HomeScreenState.INITIAL;
    @Expose
    @Nullable
    public Passenger currentPassenger = null;

    public final boolean hasStateChanged(@NonNull final PusherNotification pusherNotification) {
        // The state is read before the notification is applied, because applyState receives this
        // object and its result is compared against the earlier value.
        HomeScreenState currentState = this.currentState;
        return pusherNotification.applyState(this) != currentState;
    }

    public final void updatePassenger(@Nullable final Passenger passenger) {
        // Without a booking the screen goes back to INITIAL; a booking with no trip yet means a
        // taxi is still being searched for.
        if (passenger != null && passenger.currentTaxiBooking != null) {
            if (passenger.currentTaxiTrip == null) {
                currentState = HomeScreenState.SEARCHING_TAXI;
            } else if ("picking_passenger".equals(passenger.currentTaxiTrip.tripStatus.statusType)) {
                currentState = HomeScreenState.WAITING_FOR_TAXI_TO_ARRIVE;
            } else if ("driver_has_arrived".equals(passenger.currentTaxiTrip.tripStatus.statusType) ||
                "trip_started".equals(passenger.currentTaxiTrip.tripStatus.statusType)) {
                currentState = HomeScreenState.TRIP_ON_COURSE;

            } else if ("bill_sent".equals(passenger.currentTaxiTrip.tripStatus.statusType)) {
                currentState = HomeScreenState.TRIP_FINISHED;
            } else {
                currentState = HomeScreenState.INITIAL;
            }
        } else {
            currentState = HomeScreenState.INITIAL;
        }

        // The passenger is stored only after the state has been set, and a null passenger clears
        // it.
        this.currentPassenger = passenger;
    }

    public final void setCurrentTaxiTrip(@NonNull final TaxiTrip currentTaxiTrip) {
        // With no passenger the trip is dropped without any error.
        if (this.currentPassenger == null) {
            return;
        }

        this.currentPassenger.currentTaxiTrip = currentTaxiTrip;
    }

    public final void cancelState() {
        currentState = currentState.cancel();
    }
}
