/*
 * Compares booking notifications against the passenger's current booking; when that is null, the
 * base applyState throws SynchronizationException.
 */
package com.calnelia.bataxi.passenger.pusher.notifications;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Entity;
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState;

public abstract class TaxiBookingNotification extends PusherNotification {

    @Override
    public final Entity currentEntity(@NonNull AppState appState) {
        return appState.currentPassenger.currentTaxiBooking;
    }
}
