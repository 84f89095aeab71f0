/*
 * Holds the notified TaxiTrip as the target and compares it against the passenger's current trip,
 * so subclasses only choose the screen transition that is applied when the ids match.
 */
package com.calnelia.bataxi.passenger.pusher.notifications;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Entity;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState;

public abstract class TaxiTripNotification extends PusherNotification {
    @NonNull public final TaxiTrip trip;

    public TaxiTripNotification(@NonNull TaxiTrip trip) {
        this.trip = trip;
    }

    @Override
    public final Entity targetEntity() {
        return trip;
    }

    @Override
    public final Entity currentEntity(@NonNull AppState appState) {
        return appState.currentPassenger.currentTaxiTrip;
    }
}
