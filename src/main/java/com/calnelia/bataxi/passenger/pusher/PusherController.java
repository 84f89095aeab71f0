/*
 * Implements PusherService over one RxPusher that serves two channel controllers. The passenger
 * controller carries trip, booking, message and logout events, and the taxi controller carries
 * location updates. At construction it keeps the Authorization header in step with the stored
 * session token, resets the connection, and routes network-reconnect bus events to a handler.
 * Every observe method reads the controllers' current channel when it is called. It then returns a
 * new mapped stream of one event name.
 */
package com.calnelia.bataxi.passenger.pusher;

import com.pusher.client.channel.Channel;
import com.calnelia.bataxi.android.pusher.ChannelOnSubscribe;
import com.calnelia.bataxi.android.pusher.RxPusher;
import com.calnelia.bataxi.android.pusher.SynchronizationException;
import com.calnelia.bataxi.android.utils.SwitchingCallback;
import com.calnelia.bataxi.domain.entities.DeviceTokenReceived;
import com.calnelia.bataxi.domain.entities.Message;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.entities.UnbookedTaxiTrip;
import com.calnelia.bataxi.events.EventBus;
import com.calnelia.bataxi.events.NetworkConnected;
import com.calnelia.bataxi.passenger.preferences.SessionStore;
import com.calnelia.bataxi.passenger.pusher.notifications.LocationUpdateNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiArrivedNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiBookingAcceptedNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiBookingExpiredNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TripCanceledNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TripCompletedNotification;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.Objects;

import app.logout.ScreenActionConsumer;

import app.mapping.PusherMessageMapper;
import app.mapping.ScreenActionMapper;

import com.fenmetix.callejero.ui.EmitterDispatcher;

import org.jetbrains.annotations.NotNull;

/**
 * Fields are set once in the constructor and shared by all observe methods.
 */
public final class PusherController implements PusherService {

	@NonNull
	public final PassengerChannelController passengerChannel;
	@NonNull
	public final TaxiChannelController taxiChannel;
	public final RxPusher pusher;

	/**
	 * The token subscription is made before resetConnection, so the header for the already-stored
	 * token is set before the connection is reset. Its disposable is not kept, so it runs for the
	 * life of the preferences.
	 */
	public PusherController(@NotNull final EventBus eventBus
			, final RxPusher rxPusher
			, final SessionStore sessionStore
	) {
		this.pusher = rxPusher;
		// The header follows the stored token, so a later saveSession refreshes it.
		sessionStore.preferences.getString("token").asObservable()
			.subscribe(token -> rxPusher.authHeaders.put("Authorization", "Bearer " + token));
		rxPusher.resetConnection();
		// Both channel controllers are built on the same rxPusher and are created after the reset.
		passengerChannel = new PassengerChannelController(rxPusher);
		taxiChannel = new TaxiChannelController(rxPusher);
		// Each NetworkConnected event on the bus is handed to ScreenActionConsumer case 5 together
		// with this controller.
		eventBus.observeEvents(NetworkConnected.class)
			.subscribe(new ScreenActionConsumer(this, 5));
	}

	@Override
	public void subscribeToTaxiChannel(@NonNull final String channelNumber) {
		taxiChannel.subscribe(channelNumber);
	}

	@Override
	public void unsubscribeFromTaxiChannel() {
		taxiChannel.unsubscribe();
	}

	@Override
	public void subscribeToPassengerChannel(@NonNull final String channelCode) {
		passengerChannel.subscribe(channelCode);
	}

	@Override
	public Observable<LocationUpdateNotification> observeLocationUpdates() {
		// Builds the stream from the taxi controller's pusher and channel as they are at call
		// time. Messages pass through EmitterDispatcher case 18 and then locationUpdateNotifier.
		// The requireNonNull check fails right away if the taxi controller has no pusher.
		ChannelController channelController = taxiChannel;
		RxPusher channelPusher = channelController.pusher;
		Channel channel = channelController.channel;
		Objects.requireNonNull(channelPusher);
		ObservableCreate events = new ObservableCreate<>(new ChannelOnSubscribe(channelPusher, channel));
		ObservableMap parsed = new ObservableMap<>(events, new EmitterDispatcher(channelController, 18));
		return new ObservableMap<>(parsed, ScreenActionMapper.locationUpdateNotifier);
	}

	@Override
	public Observable<TaxiTrip> observeTripStarted() {
		return passengerChannel.observeEvent("taxi_trip_has_started");
	}

	@Override
	public Observable<UnbookedTaxiTrip> observeUnbookedTaxiTrips() {
		// Uses the raw subscribeChannel rather than observeEvent because it needs
		// PusherMessageMapper case 0 instead of the TaxiTrip case 3. The other raw cases here are
		// 1 for log_out, 2 for new_user_message and 4 for taxi_booking_expired.
		Observable events = passengerChannel.pusher.subscribeChannel(passengerChannel.channel, "new_unbooked_taxi_trip_and_bill");
		return new ObservableMap<>(events, new PusherMessageMapper(passengerChannel, 0));
	}

	@Override
	public Observable<TripCompletedNotification> observeTripCompleted() {
		// The same pattern as trip canceled, arrived and accepted: observeEvent parses a TaxiTrip,
		// and a second map turns it into the notification type.
		return passengerChannel.observeEvent("arrived_to_destination")
			.map((Function) ScreenActionMapper.tripCompletedNotifier);
	}

	@Override
	public Observable<TaxiBookingExpiredNotification> observeTaxiBookingExpired() {
		// Two map steps: mapper case 4 parses the payload, then bookingExpiredMapper builds the
		// notification.
		Observable events = passengerChannel.pusher.subscribeChannel(passengerChannel.channel, "taxi_booking_expired");
		ObservableMap parsed = new ObservableMap<>(events, new PusherMessageMapper(passengerChannel, 4));
		return new ObservableMap<>(parsed, (Function) SwitchingCallback.bookingExpiredMapper);
	}

	@Override
	public Observable<DeviceTokenReceived> observeLogOut() {
		Observable events = passengerChannel.pusher.subscribeChannel(passengerChannel.channel, "log_out");
		return new ObservableMap<>(events, new PusherMessageMapper(passengerChannel, 1));
	}

	@Override
	public Observable<TripCanceledNotification> observeTripCanceled() {
		return passengerChannel.observeEvent("taxi_trip_canceled")
			.map((Function) SwitchingCallback.tripCanceledMapper);
	}

	@Override
	public Observable<TaxiArrivedNotification> observeTaxiArrived() {
		return passengerChannel.observeEvent("taxi_has_arrived")
			.map((Function) SwitchingCallback.tripArrivedMapper);
	}

	@Override
	public Observable<TaxiBookingAcceptedNotification> observeTaxiBookingAccepted() {
		return passengerChannel.observeEvent("taxi_booking_accepted")
			.map((Function) SwitchingCallback.acceptedNotificationMapperFifth);
	}

	@Override
	public Observable<SynchronizationException> observeSynchronizationErrors() {
		// Returns the pusher's resync subject itself rather than a new stream, so every caller
		// shares the same source. Failures arrive as ordinary values, not as stream errors.
		return pusher.resyncSubject;
	}

	@Override
	public Observable<Message> observeMessages() {
		Observable events = passengerChannel.pusher.subscribeChannel(passengerChannel.channel, "new_user_message");
		return new ObservableMap<>(events, new PusherMessageMapper(passengerChannel, 2));
	}
}
