/*
 * Wraps a LocationUpdate as a notification that never changes the home screen: applyState is
 * overridden to return the current state directly, which skips the base class's id comparison and
 * its SynchronizationException.
 */
package com.calnelia.bataxi.passenger.pusher.notifications;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Entity;
import com.calnelia.bataxi.domain.entities.LocationUpdate;
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState;
import com.calnelia.bataxi.passenger.utils.app_state_update.HomeScreenState;

public final class LocationUpdateNotification extends PusherNotification {
    @NonNull
    public final LocationUpdate location;

    public LocationUpdateNotification(@NonNull LocationUpdate location) {
        this.location = location;
    }

    @Override
    public final HomeScreenState transitionState(@NonNull HomeScreenState homeScreenState) {
        return homeScreenState;
    }

    @Override
    public final Entity targetEntity() {
        // Both entity methods return the same id, so even the base comparison would reach the
        // equal-id branch and its no-op transitionState.
        return new Entity(1);
    }

    @Override
    public final Entity currentEntity(@NonNull AppState appState) {
        return new Entity(1);
    }

    @Override
    public final HomeScreenState applyState(@NonNull AppState appState) {
        return appState.currentState;
    }
}
