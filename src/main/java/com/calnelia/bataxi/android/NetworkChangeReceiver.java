/*
 * Broadcast receiver that turns Android connectivity-change broadcasts into NetworkConnected or
 * NetworkDisconnected events on the shared EventBus subject. The eventBus field is filled by
 * NetworkChangeReceiver_MembersInjector and must be set before the first matching broadcast
 * arrives.
 */
package com.calnelia.bataxi.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.calnelia.bataxi.events.EventBus;
import com.calnelia.bataxi.events.NetworkConnected;
import com.calnelia.bataxi.events.NetworkDisconnected;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Inject
    public EventBus eventBus;

    @Override
    public final void onReceive(@NotNull final Context context, @NotNull final Intent intent) {
        // Any other intent action is ignored and publishes no event.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            // Connected means only that an active network exists; its detailed state is not
            // checked.
            boolean isConnected = activeNetwork != null;

            if (isConnected) {
                Log.d("INTERNET", "CONNECTED");

                this.eventBus.subject.onNext(new NetworkConnected());
            } else {
                Log.d("INTERNET", "NOT CONNECTED");

                this.eventBus.subject.onNext(new NetworkDisconnected());
            }
        }
    }
}
