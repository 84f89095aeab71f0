/*
 * Contract for the realtime push layer. Two calls subscribe to the passenger and taxi channels,
 * one call drops the taxi channel, and each observe method returns a typed stream for one kind of
 * server event.
 */
package com.calnelia.bataxi.passenger.pusher;

import com.calnelia.bataxi.android.pusher.SynchronizationException;
import com.calnelia.bataxi.domain.entities.DeviceTokenReceived;
import com.calnelia.bataxi.domain.entities.Message;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.entities.UnbookedTaxiTrip;
import com.calnelia.bataxi.passenger.pusher.notifications.LocationUpdateNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiArrivedNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiBookingAcceptedNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiBookingExpiredNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TripCanceledNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TripCompletedNotification;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

public interface PusherService {

	/**
	 * In PusherController the code is passed to the passenger channel controller, whose channel
	 * field the passenger observe methods read when they are called.
	 */
	void subscribeToPassengerChannel(@NonNull final String channelName);

	void subscribeToTaxiChannel(@NonNull final String channelNumber);

	void unsubscribeFromTaxiChannel();

	/**
	 * In PusherController this is the only stream taken from the taxi channel; the other event
	 * streams use the passenger channel.
	 */
	Observable<LocationUpdateNotification> observeLocationUpdates();

	Observable<TaxiTrip> observeTripStarted();

	Observable<UnbookedTaxiTrip> observeUnbookedTaxiTrips();

	Observable<TripCompletedNotification> observeTripCompleted();

	Observable<TaxiBookingExpiredNotification> observeTaxiBookingExpired();

	/**
	 * The log_out event is delivered as a DeviceTokenReceived value.
	 */
	Observable<DeviceTokenReceived> observeLogOut();

	Observable<TripCanceledNotification> observeTripCanceled();

	Observable<TaxiArrivedNotification> observeTaxiArrived();

	Observable<TaxiBookingAcceptedNotification> observeTaxiBookingAccepted();

	/**
	 * Errors arrive as SynchronizationException values on this stream rather than as stream
	 * terminations.
	 */
	Observable<SynchronizationException> observeSynchronizationErrors();

	Observable<Message> observeMessages();
}
