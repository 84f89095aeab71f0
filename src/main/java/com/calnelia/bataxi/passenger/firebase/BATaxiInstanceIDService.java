package com.calnelia.bataxi.passenger.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.calnelia.bataxi.android.utils.webservices.token_update.NotificationsTokenUpdateService;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.injection.Injector;

import io.reactivex.internal.observers.LambdaObserver;

import javax.inject.Inject;

/**
 * Firebase messaging service that reports the device token to the backend.
 */
public class BATaxiInstanceIDService extends FirebaseMessagingService {

    /**
     * Filled by Injector.inject in onNewToken. It stays null until that call.
     */
    @Inject
    public NotificationsTokenUpdateService notificationsTokenUpdateService;

    /**
     * Holds the latest token-update subscription so the next call can dispose it.
     */
    public LambdaObserver tokenObserver;

    // Sends the new Firebase token to the token update service; errors are ignored.
    @Override
    public final void onNewToken(String token) {
        // This must run before notificationsTokenUpdateService is read below.
        Injector.inject(this);
        // Cancels a still-running earlier update so at most one update is in flight.
        if (tokenObserver != null && !tokenObserver.isDisposed()) {
            tokenObserver.dispose();
        }

        Log.d("Token Firebase", "Refreshed token passenger: " + token);

        // subscribe() is given no error callback. Without onErrorReturn, a failure would go to
        // RxJava's global error handler.
        tokenObserver = (LambdaObserver) notificationsTokenUpdateService.updateDeviceToken(token)
                .onErrorReturn(throwable -> Nothing.INSTANCE)
                .subscribe();
    }
}
