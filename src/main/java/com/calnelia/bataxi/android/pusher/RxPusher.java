/*
 * Wraps a Pusher client with reconnect handling and RxJava streams. The constructor configures
 * host, port, TLS and a channel authorizer aimed at the backend's pusher_auth endpoint. Connection
 * callbacks then drive recovery: certain disconnects and error codes start a main-thread retry
 * loop or an immediate reconnect. A connect that follows a RECONNECTING state is announced on
 * resyncSubject. subscribeChannel exposes a channel event as an Observable of Message values
 * through ChannelOnSubscribe and SubscriptionDisposable.
 */
package com.calnelia.bataxi.android.pusher;

import android.os.Handler;
import android.os.Looper;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;
import com.pusher.client.util.HttpChannelAuthorizer;
import com.calnelia.bataxi.android.firebase_utils.RemoteConfigService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public final class RxPusher implements ConnectionEventListener {

    /**
     * Emits a SynchronizationException as a value, not as an error, each time a reconnect
     * finishes; subscribers see only emissions made after they subscribe.
     */
    @NotNull
    public final PublishSubject<SynchronizationException> resyncSubject = PublishSubject.create();

    @NotNull
    public final Pusher pusher;

    @NotNull
    public final HashMap authHeaders;

    @Override
    public final void onConnectionStateChange(@NotNull final ConnectionStateChange change) {
        Timber.tag("PUSHER").d("Connection change: %s", change.getCurrentState().name());
        // The retry loop starts on DISCONNECTED only while reconnectOnDisconnect is true.
        if (change.getCurrentState() == ConnectionState.DISCONNECTED && this.reconnectOnDisconnect) {
            this.scheduleReconnect();
        }

        if (change.getCurrentState() == ConnectionState.RECONNECTING) {
            this.reconnecting = true;
        }

        // Resync fires only for the CONNECTING to CONNECTED step after a RECONNECTING state was
        // seen; the flag is then cleared, so one reconnect yields one emission.
        if (change.getPreviousState() == ConnectionState.CONNECTING && change.getCurrentState() == ConnectionState.CONNECTED && this.reconnecting) {
            Timber.tag("PUSHER").d("Resync");
            this.resyncSubject.onNext(new SynchronizationException());
            this.reconnecting = false;
        }

    }

    @Override
    public final void onError(@Nullable final String message, @Nullable final String code, @Nullable final Exception e) {
        Timber.tag("PUSHER").e("Pusher error (message): %s", message);
        Timber.tag("PUSHER").e("Pusher error (code): %s", code);
        Timber.tag("PUSHER").e(e, "Pusher error");
        if (code == null) {
            return;
        }
        // A code that is not a decimal integer makes parseInt throw NumberFormatException out of
        // this callback.
        int numericCode = Integer.parseInt(code);
        // Codes 4200 to 4299 reconnect at once and 4100 to 4199 start the delayed retry loop. Any
        // other code, such as 4001 or 4300, is only logged. For example, code "4201" calls
        // resetConnection.
        boolean isProtocolError = numericCode >= 4200 && numericCode <= 4299;
        boolean isClientError = numericCode >= 4100 && numericCode <= 4199;

        if (isProtocolError) {
            this.resetConnection();
        } else if (isClientError) {
            this.scheduleReconnect();
        }
    }

    /**
     * Each subscriber gets its own listener bound to eventName on the channel; a null channel
     * yields an Observable that never emits.
     */
    public final Observable<Message> subscribeChannel(@Nullable final Channel channel, @NotNull final String eventName) {
        ChannelOnSubscribe onSubscribe = new ChannelOnSubscribe(this, eventName, channel);
        return new ObservableCreate<>(onSubscribe);
    }

    public final void resetConnection() {
        Pusher pusher = this.pusher;
        Objects.requireNonNull(pusher);

        ConnectionState[] states = new ConnectionState[]{ConnectionState.ALL};

        // Binds this listener for every state and connects, unless already connecting or
        // connected.
        pusher.connect((ConnectionEventListener) this, states);
    }

    public final void scheduleReconnect() {
        // The check and the assignment happen together under the lock. A non-null handler
        // therefore means a retry loop is already running, and a second caller returns without
        // starting another.
        synchronized (this) {
            if (this.handler != null) {
                return;
            }

            this.handler = new Handler(Looper.getMainLooper());
        }

        // The first attempt comes after one second, then one every three seconds while not
        // connected, e.g. attempts at 1 s, 4 s and 7 s after the call.
        long initialDelay = 1000L;
        long reconnectInterval = 3000L;

        Runnable reconnectTask = new Runnable() {
            @Override
            public final void run() {
                // Runs on the main looper. Once connected, the loop stops and handler is cleared,
                // which lets a later scheduleReconnect start a new loop.
                boolean connected = pusher.getConnection().getState() == ConnectionState.CONNECTED;
                if (!connected) {
                    resetConnection();
                    handler.postDelayed(this, reconnectInterval);
                } else {
                    handler.removeCallbacks(this);
                    handler = null;
                }

            }
        };

        this.handler.postDelayed(reconnectTask, initialDelay);
    }

    public RxPusher(@NotNull final String pusherCluster, @NotNull final String key,
                    @NotNull final String host, final int port) {
        // baseUrl is read once here, so the auth URL keeps the value the singleton held at
        // construction; e.g. base "B" gives "B/1/users/me/pusher_auth".
        String authUrl = String.format("%s/1/users/me/pusher_auth", RemoteConfigService.getInstance().baseUrl);
        this.authHeaders = new HashMap();
        this.authHeaders.put("Authorization", "");
        HttpChannelAuthorizer authorizer = new HttpChannelAuthorizer(authUrl);
        authorizer.setHeaders(this.authHeaders);
        PusherOptions pusherOptions = new PusherOptions();
        // Without a host setting the host comes from the cluster, e.g. cluster "mt1" gives
        // ws-mt1.pusher.com, on port 443. Port 443 means TLS; any other port a plain websocket.
        pusherOptions.setHost(host.isEmpty() ? "ws-" + pusherCluster + ".pusher.com" : host);
        pusherOptions.setUseTLS(port == 443);
        // Both websocket ports get the same value, so the port applies whichever of plain or TLS
        // connection setUseTLS selected.
        pusherOptions.setWsPort(port);
        pusherOptions.setWssPort(port);
        pusherOptions.setChannelAuthorizer(authorizer);
        this.pusher = new Pusher(key, pusherOptions);
    }

    /**
     * Non-null while a retry loop is scheduled; volatile so that the null written by the
     * main-thread task is visible to threads calling scheduleReconnect.
     */
    public volatile Handler handler;

    public boolean reconnecting;

    /**
     * Defaults to true. When false, a DISCONNECTED state does not start the retry loop, though
     * error codes 4100 to 4199 still do.
     */
    public boolean reconnectOnDisconnect = true;

    public static class PrivateChannelListener implements PrivateChannelEventListener {

        @Override
        public final void onEvent(PusherEvent event) {
            String channelName = event.getChannelName();
            String data = event.getData();
            String eventName = event.getEventName();
            RxPusher.Message message = new RxPusher.Message(channelName, eventName, data);
            this.emitter.onNext(message);
        }

        /**
         * Authentication failures, errors and subscription success are ignored, so none of them
         * reaches the emitter and the stream neither fails nor completes from here.
         */
        @Override
        public final void onAuthenticationFailure(String message, Exception e) {
        }

        @Override
        public final void onError(String code, Exception e) {
        }

        @Override
        public final void onSubscriptionSucceeded(String message) {
        }

        public PrivateChannelListener(ObservableEmitter<Message> emitter) {
            this.emitter = emitter;
        }

        public final ObservableEmitter<Message> emitter;
    }

    public static class Message {

        @NotNull
        public final String channelName;
        @NotNull
        public final String eventName;
        @NotNull
        public final String data;

        @Override
        @NotNull
        public final String toString() {
            // For example, channel "c", event "e" and data "d" give "[c][e]: d".
            String result = "[" + this.channelName + "][" + this.eventName + "]: " + this.data;
            return result;
        }

        public Message(@NotNull final String channelName, @NotNull final String eventName, @NotNull final String data) {
            this.channelName = channelName;
            this.eventName = eventName;
            this.data = data;
        }

    }
}
