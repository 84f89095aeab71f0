/*
 * Channel controller for the taxi channel; it only passes the pusher to the base class and adds no
 * members.
 */
package com.calnelia.bataxi.passenger.pusher;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.android.pusher.RxPusher;

public final class TaxiChannelController extends ChannelController {
	public TaxiChannelController(@NonNull RxPusher pusher) {
		super(pusher);
	}
}
