/*
 * Runs a minimal Pusher server on a free local port using Java-WebSocket, points an RxPusher at it
 * and subscribes a PassengerChannelController to passenger-7. The server answers a connection with
 * the connection_established event. It answers a subscribe to that channel with a success frame,
 * then a canceled event for trip 41, then a started event for trip 42. The test observes only
 * taxi_trip_has_started and must receive exactly one value, trip 42, so the canceled event must
 * not reach that stream. Teardown clears the reconnect flag, disconnects the client and then stops
 * the server.
 */
package com.calnelia.bataxi.passenger.pusher;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.calnelia.bataxi.android.pusher.RxPusher;
import com.calnelia.bataxi.domain.entities.TaxiTrip;

import io.reactivex.observers.TestObserver;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The passenger channel joined on a Pusher server at the configured host and port; each
 * event reaches only the stream observing its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PassengerChannelTest {

    /** Speaks the few Pusher protocol frames the client needs, then sends two trip events. */
    static final class PusherServer extends WebSocketServer {
        PusherServer() {
            // Port 0 lets the system choose a free port; getPort reports 0 until the server has
            // bound it, which the test waits for.
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        @Override public void onOpen(WebSocket socket, ClientHandshake handshake) {
            // Each client first receives connection_established. Its data field is JSON encoded as
            // a string, which is why the quotes are escaped twice.
            socket.send("{\"event\":\"pusher:connection_established\",\"data\":\"{\\\"socket_id\\\":\\\"1.1\\\",\\\"activity_timeout\\\":120}\"}");
        }

        @Override public void onMessage(WebSocket socket, String message) {
            // Every other client frame is ignored; only a subscribe that names passenger-7 gets an
            // answer.
            if (message.contains("\"pusher:subscribe\"") && message.contains("passenger-7")) {
                socket.send("{\"event\":\"pusher_internal:subscription_succeeded\",\"channel\":\"passenger-7\",\"data\":\"{}\"}");
                // Both events follow the success frame on the same socket, so the client receives
                // canceled first and started second.
                socket.send(event("taxi_trip_canceled", 41));
                socket.send(event("taxi_trip_has_started", 42));
            }
        }

        private static String event(String name, int tripId) {
            // Builds an event on passenger-7 whose string-encoded data holds a taxi_trip with the
            // given id. For example, event("taxi_trip_has_started", 42) carries
            // {"taxi_trip":{"id":42}}.
            return "{\"event\":\"" + name + "\",\"channel\":\"passenger-7\",\"data\":\"{\\\"taxi_trip\\\":{\\\"id\\\":" + tripId + "}}\"}";
        }

        /**
         * These callbacks are required by WebSocketServer, but the test needs nothing from them.
         */
        @Override public void onClose(WebSocket socket, int code, String reason, boolean remote) { }

        @Override public void onError(WebSocket socket, Exception e) { }

        @Override public void onStart() { }
    }

    private final PusherServer server = new PusherServer();
    private RxPusher rxPusher;

    @After
    public void tearDown() throws Exception {
        // The flag is cleared before disconnecting, and the server stops last, so the client is
        // shut down before its server.
        rxPusher.reconnectOnDisconnect = false;
        rxPusher.pusher.disconnect();
        server.stop(1000);
    }

    @Test
    public void tripStartedEventReachesTheStreamOfItsName() throws Exception {
        server.start();
        // start only launches the server thread, so this loop waits until the port has actually
        // been bound.
        while (server.getPort() == 0) {
            Thread.sleep(20);
        }
        // The cluster name is passed as well, but the host and port point the client at the local
        // server.
        rxPusher = new RxPusher("mt1", "app-key", "127.0.0.1", server.getPort());
        // resetConnection runs before subscribing, so the controller subscribes over a connection
        // that is already being made.
        rxPusher.resetConnection();
        PassengerChannelController channel = new PassengerChannelController(rxPusher);
        channel.subscribe("passenger-7");

        TestObserver<TaxiTrip> started = channel.observeEvent("taxi_trip_has_started").test();

        // Waits up to ten seconds for one value; the empty Runnable is the no-op wait step run
        // between checks.
        started.awaitCount(1, () -> { }, TimeUnit.SECONDS.toMillis(10));
        started.assertValueCount(1);
        assertEquals(42, started.values().get(0).id);
    }
}
