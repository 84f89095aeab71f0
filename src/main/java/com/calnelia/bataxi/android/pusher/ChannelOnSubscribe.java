/*
 * Holds the subscription logic behind RxPusher's channel Observables. Each subscribe call binds a
 * fresh listener that forwards channel events into that subscriber's emitter. It also registers a
 * SubscriptionDisposable, so disposing the subscription unbinds that listener again. The kind
 * field, fixed by the chosen constructor, selects a plain listener for a named event or a
 * private-channel listener for the fixed location event.
 */
package com.calnelia.bataxi.android.pusher;

import com.pusher.client.channel.Channel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Objects;

public final class ChannelOnSubscribe implements ObservableOnSubscribe<RxPusher.Message> {
    /**
     * 0 selects a plain event subscription through RxSubscriptionListener and 1 the
     * private-channel listener; any nonzero value takes the private branch.
     */
    public final int kind;
    public final RxPusher pusher;
    public final String eventName;
    public final Channel channel;

    @Override
    public final void subscribe(ObservableEmitter<RxPusher.Message> emitter) {
        if (this.kind == 0) {
            RxPusher pusher = this.pusher;
            String eventName = this.eventName;
            Channel channel = this.channel;
            Objects.requireNonNull(pusher);
            RxSubscriptionListener listener = new RxSubscriptionListener(eventName, emitter);
            // With a null channel nothing is bound, so the Observable never emits, but it still
            // receives a disposable.
            if (channel != null) {
                channel.bind(eventName, listener);
            }

            emitter.setDisposable(new SubscriptionDisposable(pusher, channel, eventName, listener));
        } else {
            RxPusher pusher = this.pusher;
            Channel channel = this.channel;
            String eventName = this.eventName;
            Objects.requireNonNull(pusher);
            RxPusher.PrivateChannelListener listener = new RxPusher.PrivateChannelListener(emitter);
            if (channel != null) {
                channel.bind(eventName, listener);
            }

            emitter.setDisposable(new SubscriptionDisposable(pusher, channel, eventName, listener));
        }

    }

    public ChannelOnSubscribe(RxPusher pusher, String eventName, Channel channel) {
        this.kind = 0;
        this.pusher = pusher;
        this.eventName = eventName;
        this.channel = channel;
    }

    public ChannelOnSubscribe(RxPusher pusher, Channel channel) {
        this.kind = 1;
        this.pusher = pusher;
        this.channel = channel;
        this.eventName = "client-location_updated";
    }
}
