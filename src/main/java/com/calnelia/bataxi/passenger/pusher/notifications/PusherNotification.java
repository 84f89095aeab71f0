package com.calnelia.bataxi.passenger.pusher.notifications;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.android.pusher.SynchronizationException;
import com.calnelia.bataxi.domain.entities.Entity;
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState;
import com.calnelia.bataxi.passenger.utils.app_state_update.HomeScreenState;

public abstract class PusherNotification {

    /**
     * Returns the next screen state based on a change in taxi trip or taxi booking. If the next
     * state cannot be determined, it throws a SynchronizationException.
     */
    public HomeScreenState applyState(@NonNull AppState appState) {
        // With no current trip or booking there is nothing to match the notification against, so
        // the screen counts as out of sync.
        if (currentEntity(appState) == null) {
            throw new SynchronizationException();
        }
        
        // Ids are compared numerically. For example, with current id 5: a target of 5 applies the
        // transition, 7 throws, and 3 is ignored as stale.
        if (targetEntity().id == currentEntity(appState).id) {
            return transitionState(appState.currentState);
        } else if (targetEntity().id > currentEntity(appState).id) {
            // If targetEntity.id is strictly larger than currentEntity.id, the screen could not
            // have been synchronized with pusher.
            throw new SynchronizationException();
        } else {
            // If targetEntity.id is strictly smaller than currentEntity.id, notification can be
            // ignored.
            return appState.currentState;
        }
    }

    /**
     * Called only when the notification's entity id equals the current entity id.
     */
    public abstract HomeScreenState transitionState(@NonNull HomeScreenState homeScreenState);

    /**
     * Returns the taxi trip or taxi booking from the notification message.
     */
    public abstract Entity targetEntity();

    /**
     * Returns the current domain entity (taxi trip or taxi booking).
     */
    public abstract Entity currentEntity(@NonNull AppState appState);
}
