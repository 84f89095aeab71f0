package com.calnelia.bataxi.passenger.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * DeviceTokenService backed by FirebaseMessaging.
 */
public final class FirebaseToken implements DeviceTokenService {
    @Override
    public final String getToken() {
        FirebaseMessaging fcm = FirebaseMessaging.getInstance();

        // getResult() does not wait for the task. If the task is unfinished or failed, it throws
        // here instead of returning null.
        String token = fcm.getToken().getResult();

        Log.d("Token Firebase", "Refreshed token: " + token);

        // Null becomes an empty string, so callers never receive null.
        return token == null ? "" : token;
    }
}
