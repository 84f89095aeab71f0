/*
 * Disposable returned to each channel subscriber. Disposing it removes that subscriber's listener
 * from the channel, so no further events reach the emitter. It also records the disposed state
 * that isDisposed reports.
 */
package com.calnelia.bataxi.android.pusher;

import com.pusher.client.channel.Channel;
import com.pusher.client.channel.SubscriptionEventListener;

import io.reactivex.disposables.Disposable;

import java.util.Objects;

class SubscriptionDisposable implements Disposable {

    public final RxPusher pusher;

    public final Channel channel;

    public final String eventName;

    /**
     * Holds whichever listener ChannelOnSubscribe bound, the very same object, so unbind removes
     * exactly that binding.
     */
    public final SubscriptionEventListener listener;

    /**
     * Starts false and becomes true on the first dispose; it is never reset.
     */
    public boolean disposed;

    @Override
    public final void dispose() {
        RxPusher pusher = this.pusher;
        Channel channel = this.channel;
        String eventName = this.eventName;
        SubscriptionEventListener listener = this.listener;

        Objects.requireNonNull(pusher);
        // Unbinding is skipped when the channel is null or not subscribed, but the disposable is
        // still marked disposed.
        if (channel != null && channel.isSubscribed()) {
            channel.unbind(eventName, listener);
        }

        this.disposed = true;
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    public SubscriptionDisposable(final RxPusher pusher, final Channel channel, final String eventName, final SubscriptionEventListener listener) {
        this.pusher = pusher;
        this.channel = channel;
        this.eventName = eventName;
        this.listener = listener;
        this.disposed = false;
    }
}
