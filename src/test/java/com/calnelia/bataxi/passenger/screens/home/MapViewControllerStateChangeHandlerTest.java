/*
 * Builds a passenger from JSON with Gson for a given trip status and passes it to AppState, which
 * picks the HomeScreenState. That state then visits a MapViewControllerStateChangeHandler bound to
 * an injected controller. The test reads the map presenter's tracking flag and encoded path
 * directly. In the second step the taxi-arrived store is seeded with the trip id before the visit,
 * and the main looper is idled so that posted work runs before tracking is checked.
 */
package com.calnelia.bataxi.passenger.screens.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calnelia.bataxi.domain.entities.Passenger;
import com.calnelia.bataxi.passenger.FakeAndroidKeyStore;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState;
import com.calnelia.bataxi.passenger.utils.app_state_update.HomeScreenState;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A restored trip redraws the home map for its state: the route is drawn, and taxi tracking
 * comes back only once the trip has started; the arrived popup is not shown again for a trip
 * already seen.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewControllerStateChangeHandlerTest {

    /**
     * Encoded path used as the estimation's coordinates_hash; it is compared as-is with the
     * presenter's encodedPath, never decoded here.
     */
    private static final String ROUTE = "_p~iF~ps|U_ulLnnqC";

    @Before
    public void setUp() {
        // Installed before each test, before the controller is created and injected.
        FakeAndroidKeyStore.install();
    }

    /**
     * Booking id 11 and trip id 21 are fixed and only status_type changes between calls, so both
     * steps of the test concern the same trip 21.
     */
    private static Passenger passengerWithTrip(String status) {
        // Shared template for the origin and destination; only the text differs, and both carry
        // the same coordinates and isFromCABA flag.
        String address = "{\"text\":\"%s\",\"latitude\":-34.6,\"longitude\":-58.38,\"isFromCABA\":true}";
        return new Gson().fromJson("{\"id\":7,\"current_taxi_booking\":{\"id\":11},"
                + "\"current_taxi_trip\":{\"id\":21,\"current_status\":{\"status_type\":\"" + status + "\"},"
                + "\"taxi_booking_offer\":{\"service_session\":{\"current_position_latitude\":-34.61,"
                + "\"current_position_longitude\":-58.39},\"taxi_booking\":{\"from_address\":"
                + String.format(address, "Corrientes 1000") + ",\"to_address\":" + String.format(address, "Cabildo 2000")
                + ",\"estimation\":{\"coordinates_hash\":\"" + ROUTE + "\"}}}}}", Passenger.class);
    }

    @Test
    public void tripStateDrivesRouteAndTracking() {
        MapViewController controller = new MapViewController();
        // As HomeNavigator does for its root controller.
        Injector.inject(controller);
        // Tracking is set to true first, so that the waiting state turning it off can be observed.
        controller.mapPresenter.tracking = true;
        AppState appState = new AppState();

        Passenger waiting = passengerWithTrip("picking_passenger");
        appState.updatePassenger(waiting);
        assertEquals(HomeScreenState.WAITING_FOR_TAXI_TO_ARRIVE, appState.currentState);
        // A trip still picking up the passenger must stop tracking and store the route taken from
        // coordinates_hash.
        appState.currentState.visit(new MapViewControllerStateChangeHandler(controller, waiting));
        assertFalse(controller.mapPresenter.tracking);
        assertEquals(ROUTE, controller.mapPresenter.encodedPath);

        // The arrived popup of trip 21 was already seen, so only the map state changes.
        controller.taxiArrivedStore.preferences.getString("SHOULD_SHOW_TAXI_ARRIVED").set("21");
        // The "21" stored just above matches the trip id built by passengerWithTrip, which is what
        // marks the arrived popup as already seen.
        Passenger started = passengerWithTrip("trip_started");
        appState.updatePassenger(started);
        assertEquals(HomeScreenState.TRIP_ON_COURSE, appState.currentState);
        appState.currentState.visit(new MapViewControllerStateChangeHandler(controller, started));
        // Idling the main looper runs the work the handler posted; only after that is tracking
        // expected to be back on.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.mapPresenter.tracking);
    }
}
