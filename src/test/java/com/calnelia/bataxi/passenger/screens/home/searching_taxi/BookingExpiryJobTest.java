package com.calnelia.bataxi.passenger.screens.home.searching_taxi;

import static com.calnelia.bataxi.passenger.JobSupport.await;
import static com.calnelia.bataxi.passenger.JobSupport.dialogWith;
import static com.calnelia.bataxi.passenger.JobSupport.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.passenger.JobSupport;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** No driver takes the requested taxi before the booking expires; the passenger is offered a retry. */
@RunWith(RobolectricTestRunner.class)
public class BookingExpiryJobTest {
    @Rule
    public final JobSupport job = new JobSupport();

    @Test
    public void anExpiredBookingOffersARetry() throws Exception {
        JsonObject booking = job.searchingTaxi(R.id.cash_tv);
        job.standIns.backend.bookingExpires(booking.get("id").getAsInt());
        assertNotNull("retry popup", await(() -> dialogWith("No encontramos taxis disponibles")));
        // The texts are collected from the whole decor view of the dialog, so the retry label
        // counts wherever it sits in the layout.
        assertTrue(texts(dialogWith("No encontramos taxis disponibles").getWindow().getDecorView()).contains("Reintentar"));
    }
}
