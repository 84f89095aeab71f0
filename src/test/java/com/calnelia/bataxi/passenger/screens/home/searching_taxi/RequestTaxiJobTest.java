package com.calnelia.bataxi.passenger.screens.home.searching_taxi;

import static com.calnelia.bataxi.passenger.JobSupport.await;
import static com.calnelia.bataxi.passenger.JobSupport.dialogWith;
import static com.calnelia.bataxi.passenger.JobSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.passenger.JobSupport;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.playservices.MapStandIn;

/** A guest requests a taxi; the backend gets the booking with the pickup corner; a driver takes it. */
@RunWith(RobolectricTestRunner.class)
public class RequestTaxiJobTest {
    @Rule
    public final JobSupport job = new JobSupport();

    @Test
    public void aRequestedTaxiIsSearchedUntilADriverTakesIt() throws Exception {
        JsonObject booking = job.searchingTaxi(R.id.cash_tv);
        JsonObject from = booking.getAsJsonObject("from_address");
        assertEquals("FLORIDA 500, CABA", from.get("text").getAsString());
        // The pickup corner is sent along with the origin text.
        assertEquals("CORRIENTES AV.", from.get("nearest_corner").getAsString());
        assertEquals("CALLAO AV. 1000, CABA", booking.getAsJsonObject("to_address").get("text").getAsString());
        // The searching view's text is matched exactly, including the ellipsis character.
        assertTrue("searching view", texts(job.home.getWindow().getDecorView()).contains("Buscando taxis a 10 cuadras…"));

        // The returned trip JSON holds the service session whose position the taxi marker must
        // match.
        JsonObject trip = job.standIns.backend.driverAccepts(booking.get("id").getAsInt());
        assertNotNull("taxi on the way", await(() -> dialogWith("Tu taxi está en camino")));
        assertTrue(texts(dialogWith("Tu taxi está en camino").getWindow().getDecorView()).contains("Juan Pérez"));
        // MapStandIn.of wraps the controller's GoogleMap so that the test can list its markers and
        // polylines.
        MapStandIn map = MapStandIn.of(job.mapViewController().mapView.googleMap);
        JsonObject session = trip.getAsJsonObject("taxi_booking_offer").getAsJsonObject("service_session");
        // The marker list goes into the message so that a failure shows where the markers actually
        // are.
        assertTrue("taxi marker " + map.markers(), JobSupport.taxiMarkerAt(map,
                session.get("current_position_latitude").getAsDouble(), session.get("current_position_longitude").getAsDouble()));
        assertFalse("route drawn", map.polylines().isEmpty());
        // rxErrors is compared as the string "[]", so on failure the message shows every error
        // that reached RxJava.
        assertEquals("no error reached RxJava", "[]", job.rxErrors.toString());
    }
}
