package com.calnelia.bataxi.passenger.firebase;

import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ExecutionException;

/**
 * DeviceTokenService backed by FirebaseMessaging.
 */
public final class FirebaseToken implements DeviceTokenService {
    @Override
    public final String getToken() {
        FirebaseMessaging fcm = FirebaseMessaging.getInstance();

        // Waits for the token task (Tasks.await refuses the main thread, where only a finished
        // task, e.g. a cached token, is read). A failed task gives no token.
        Task<String> task = fcm.getToken();
        String token = null;
        try {
            if (!task.isComplete() && Looper.myLooper() != Looper.getMainLooper()) {
                Tasks.await(task);
            }
            token = task.isSuccessful() ? task.getResult() : null;
        } catch (ExecutionException | InterruptedException e) {
            Log.e("Token Firebase", "No token", e);
        }

        Log.d("Token Firebase", "Refreshed token: " + token);

        // Null becomes an empty string, so callers never receive null.
        return token == null ? "" : token;
    }
}
