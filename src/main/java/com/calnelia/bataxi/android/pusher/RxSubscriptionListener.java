/*
 * Pusher event listener that logs each event and forwards it to one Observable emitter as an
 * RxPusher.Message. ChannelOnSubscribe uses it for plain event subscriptions.
 */
package com.calnelia.bataxi.android.pusher;

import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;

import io.reactivex.Emitter;
import io.reactivex.ObservableEmitter;

import timber.log.Timber;

public final class RxSubscriptionListener implements SubscriptionEventListener {
    public final String eventName;
    public final ObservableEmitter emitter;

    @Override
    public final void onEvent(PusherEvent event) {
        Emitter output = (Emitter)this.emitter;
        String channelName = event.getChannelName();
        String data = event.getData();
        String eventName = this.eventName;
        Timber.tag("RxPusher").d("Message: channel: %1$s - event: %2$s - data: %3$s", new Object[]{channelName, eventName, data});
        // The message carries the event name this listener was bound with, not one read from the
        // event, while the channel name and data come from the event.
        RxPusher.Message message = new RxPusher.Message(channelName, eventName, data);
        output.onNext(message);
    }

    /**
     * Errors are dropped, so the emitter never receives onError from this listener.
     */
    @Override
    public final void onError(String code, Exception e) {
    }

    public RxSubscriptionListener(String eventName, ObservableEmitter emitter) {
        this.eventName = eventName;
        this.emitter = emitter;
    }
}
