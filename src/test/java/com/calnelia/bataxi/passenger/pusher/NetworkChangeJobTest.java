package com.calnelia.bataxi.passenger.pusher;

import static com.calnelia.bataxi.passenger.JobSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calnelia.bataxi.passenger.HomeActivity;
import com.calnelia.bataxi.passenger.JobSupport;
import com.pusher.client.connection.ConnectionState;

import org.java_websocket.WebSocket;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Pusher socket is closed; a connectivity broadcast with the network back joins the passenger channel again. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeJobTest {
    @Rule
    public final JobSupport job = new JobSupport();

    @Test
    public void theNetworkBackJoinsThePassengerChannelAgain() throws Exception {
        HomeActivity home = job.guestHome("Ana");
        // The channel name comes from the stored passenger, so the same name is checked before and
        // after the outage.
        String channel = home.passengerStore.getPassenger().socketChannelName;
        assertNotNull("passenger channel joined", await(() -> job.standIns.pusher.hasMembers(channel)));
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so that the same network can be put back after the outage.
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        // The network goes away and the server closes the socket with a code that the Pusher client does not retry on.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (WebSocket socket : job.standIns.pusher.getConnections()) socket.close(4001, "network lost");
        PusherController pusher = (PusherController) job.navigator().pusherService;
        // Reaches through PusherController and its wrapper to the Pusher client itself to read the
        // connection state.
        assertNotNull("socket closed", await(() -> pusher.pusher.pusher.getConnection().getState() == ConnectionState.DISCONNECTED));
        assertNotNull("passenger channel left", await(() -> !job.standIns.pusher.hasMembers(channel)));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The broadcast is what notifies the app, and the restored network info is what it sees
        // when it checks connectivity.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertEquals("passenger channel joined again", Boolean.TRUE, await(() -> job.standIns.pusher.hasMembers(channel)));
    }
}
