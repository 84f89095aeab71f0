package com.calnelia.bataxi.passenger.screens.home;

import static com.calnelia.bataxi.passenger.JobSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.android.firebase_utils.RemoteConfigService;
import com.calnelia.bataxi.passenger.JobSupport;
import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A taxi accepts the requested trip and the trip panel appears; a cancel
 * that fails shows its error and keeps the trip, and the next cancel cancels the trip at the
 * backend and brings back the address selector.
 */
@RunWith(RobolectricTestRunner.class)
public class TripCancelJobTest {
    @Rule
    public final JobSupport job = new JobSupport();

    @Test
    public void anAcceptedTripShowsThePanelAndACancelAfterAFailedOneReturnsHome() throws Exception {
        JsonObject booking = job.searchingTaxi(R.id.cash_tv);
        JsonObject trip = job.standIns.backend.driverAccepts(booking.get("id").getAsInt());

        View cancel = await(() -> job.home.findViewById(R.id.cancel_taxi_btn));
        assertNotNull("trip panel: " + JobSupport.texts(job.home.getWindow().getDecorView()) + " " + job.rxErrors, cancel);
        assertEquals("Juan Pérez", JobSupport.text(job.home.findViewById(R.id.driver_name_tv)));

        // The backend out of reach: the cancel fails, its error shows and the trip stays.
        RemoteConfigService config = RemoteConfigService.getInstance();
        String backend = config.baseUrl;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            config.baseUrl = "http://127.0.0.1:" + closed.getLocalPort();
        }
        cancel.performClick();
        String refused = job.home.getString(R.string.canceled_trip_error);
        assertNotNull("cancel error shown", await(() -> JobSupport.texts(job.home.getWindow().getDecorView()).contains(refused)));
        config.baseUrl = backend;
        assertEquals("picking_passenger", trip.getAsJsonObject("current_status").get("status_type").getAsString());

        cancel = job.home.findViewById(R.id.cancel_taxi_btn);
        assertNotNull("trip panel stays", cancel);
        cancel.performClick();

        assertNotNull("address selector back", await(() -> job.home.findViewById(R.id.cancel_taxi_btn) == null
                && job.home.findViewById(R.id.request_taxi_button) != null));
        assertEquals("canceled", trip.getAsJsonObject("current_status").get("status_type").getAsString());
        assertTrue(job.rxErrors.toString(), job.rxErrors.isEmpty());
    }
}
