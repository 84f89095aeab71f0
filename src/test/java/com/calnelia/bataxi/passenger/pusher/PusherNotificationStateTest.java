/*
 * Builds trips and states by hand, without Android, and asks each notification for a
 * HomeScreenState through applyState. The tests read the returned state, and the last test writes
 * it back to currentState itself. An AppState whose passenger has a current booking starts in
 * SEARCHING_TAXI. A booking-accepted notification is matched on the booking id reached through
 * trip, offer and booking. A lower id leaves the state as it is, the same id moves to
 * WAITING_FOR_TAXI_TO_ARRIVE, and a higher id throws SynchronizationException. The last test
 * chains acceptance, arrival and completion to reach TRIP_FINISHED.
 */
package com.calnelia.bataxi.passenger.pusher;

import static org.junit.Assert.assertEquals;

import com.calnelia.bataxi.android.pusher.SynchronizationException;
import com.calnelia.bataxi.domain.entities.Passenger;
import com.calnelia.bataxi.domain.entities.TaxiBooking;
import com.calnelia.bataxi.domain.entities.TaxiBookingOffer;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiArrivedNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiBookingAcceptedNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TripCompletedNotification;
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState;
import com.calnelia.bataxi.passenger.utils.app_state_update.HomeScreenState;

import org.junit.Test;

/** A pusher notification moves the home screen state only for the current booking or trip. */
public class PusherNotificationStateTest {

    /**
     * Nests a booking in an offer in a trip, which is the path the notifications read the booking
     * id from; tripForBooking(1, 5) is trip 1 for booking 5.
     */
    private static TaxiTrip tripForBooking(int tripId, int bookingId) {
        TaxiBooking booking = new TaxiBooking();
        booking.id = bookingId;
        TaxiBookingOffer offer = new TaxiBookingOffer();
        offer.taxiBooking = booking;
        TaxiTrip trip = new TaxiTrip();
        trip.id = tripId;
        trip.taxiBookingOffer = offer;
        return trip;
    }

    private static AppState searching(int bookingId) {
        Passenger passenger = new Passenger();
        passenger.currentTaxiBooking = new TaxiBooking();
        passenger.currentTaxiBooking.id = bookingId;
        AppState state = new AppState();
        // updatePassenger is what sets currentState here; a passenger with a booking but no trip
        // must land on SEARCHING_TAXI.
        state.updatePassenger(passenger);
        return state;
    }

    @Test
    public void acceptedBookingIsMatchedByBookingId() {
        AppState state = searching(5);
        assertEquals(HomeScreenState.SEARCHING_TAXI, state.currentState);

        // An older booking is stale and ignored; the current one is accepted.
        assertEquals(HomeScreenState.SEARCHING_TAXI, new TaxiBookingAcceptedNotification(tripForBooking(1, 3)).applyState(state));
        // Booking 3 is below the current 5, so the state stays SEARCHING_TAXI; booking 5 matches
        // and moves it on.
        assertEquals(HomeScreenState.WAITING_FOR_TAXI_TO_ARRIVE, new TaxiBookingAcceptedNotification(tripForBooking(1, 5)).applyState(state));
    }

    @Test(expected = SynchronizationException.class)
    public void newerBookingThanTheScreenKnowsIsASyncError() {
        // Booking 7 is above the current 5, which is the case that raises SynchronizationException
        // instead of returning a state.
        new TaxiBookingAcceptedNotification(tripForBooking(1, 7)).applyState(searching(5));
    }

    @Test
    public void tripGoesFromArrivalToFinished() {
        AppState state = searching(5);
        TaxiTrip trip = tripForBooking(11, 5);
        state.currentState = new TaxiBookingAcceptedNotification(trip).applyState(state);
        // The trip is attached to the passenger by hand, so the arrival and completion
        // notifications find it as the current trip.
        state.currentPassenger.currentTaxiTrip = trip;

        state.currentState = new TaxiArrivedNotification(trip).applyState(state);
        assertEquals(HomeScreenState.TRIP_ON_COURSE, state.currentState);
        // The completion result is only read and not stored, so it is applied to a state that is
        // still TRIP_ON_COURSE.
        assertEquals(HomeScreenState.TRIP_FINISHED, new TripCompletedNotification(trip).applyState(state));
    }
}
