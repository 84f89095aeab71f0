/*
 * Channel controller for passenger events, built on the shared RxPusher. observeEvent binds one
 * named event on the inherited channel and maps each message with PusherMessageMapper.
 */
package com.calnelia.bataxi.passenger.pusher;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.android.pusher.RxPusher;
import com.calnelia.bataxi.domain.entities.TaxiTrip;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;

import app.mapping.PusherMessageMapper;

public final class PassengerChannelController extends ChannelController {

	public PassengerChannelController(@NonNull final RxPusher rxPusher) {
		super(rxPusher);
	}

	/**
	 * Reads the inherited pusher and channel fields when this method runs, not at subscription
	 * time, so the stream stays bound to the channel held at that moment.
	 */
	public final Observable<TaxiTrip> observeEvent(@NonNull final String event) {
		Observable events = pusher.subscribeChannel(channel, event);
		// mapper case 3 turns the event payload into a TaxiTrip
		return new ObservableMap<>(events, new PusherMessageMapper(this, 3));
	}
}
