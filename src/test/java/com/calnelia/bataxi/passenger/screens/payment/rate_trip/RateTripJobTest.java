/*
 * Takes a cash trip from booking to rating. The test backend accepts and completes the booking,
 * the home screen starts PaymentActivity, and the passenger confirms the cash payment in a dialog,
 * then rates three groups and sends. The test reads the rating the backend received and checks
 * that the payment screen then starts HomeActivity.
 */
package com.calnelia.bataxi.passenger.screens.payment.rate_trip;

import static com.calnelia.bataxi.passenger.JobSupport.await;
import static com.calnelia.bataxi.passenger.JobSupport.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.android.utils.RateTripBox;
import com.calnelia.bataxi.passenger.HomeActivity;
import com.calnelia.bataxi.passenger.JobSupport;
import com.calnelia.bataxi.passenger.PaymentActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After paying a finished trip in cash the passenger rates it; the backend gets the stars and home opens. */
@RunWith(RobolectricTestRunner.class)
public class RateTripJobTest {
    @Rule
    public final JobSupport job = new JobSupport();

    @Test
    public void aRatedTripReachesTheBackendAndHomeOpens() throws Exception {
        // The id of the returned booking is what the backend calls below act on.
        int bookingId = job.searchingTaxi(R.id.cash_tv).get("id").getAsInt();
        job.standIns.backend.driverAccepts(bookingId);
        // Waiting for the en-route dialog ensures the acceptance reached the app before the trip
        // is completed.
        await(() -> dialogWith("Tu taxi está en camino"));
        job.standIns.backend.tripCompletes(bookingId);
        // Drains the activities home has started until the payment screen's intent turns up,
        // skipping any others. Returning null makes await keep polling.
        Intent payment = await(() -> {
            Intent next;
            while ((next = shadowOf(job.home).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(PaymentActivity.class.getName())) return next;
            }
            return null;
        });
        // The payment screen is built from the captured intent and fully set up, as if Android had
        // started it.
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        JobSupport.<View>await(() -> activity.findViewById(R.id.confirm_payment)).performClick();
        // The confirmation dialog is found by part of its question text, and its positive button
        // confirms cash.
        await(() -> dialogWith("en efectivo?")).findViewById(R.id.positive_button).performClick();

        View send = await(() -> activity.findViewById(R.id.send_rate_button));
        assertNotNull("rating view", send);
        ((RateTripBox) activity.findViewById(R.id.driving_quality_rate_box)).star5.performClick();
        ((RateTripBox) activity.findViewById(R.id.service_quality_rate_box)).star4.performClick();
        // Only two of the three groups are rated at this point, so send must stay disabled.
        assertFalse("send stays off until every group is rated", send.isEnabled());
        ((RateTripBox) activity.findViewById(R.id.service_state_rate_box)).star3.performClick();
        assertTrue("send on", send.isEnabled());
        send.performClick();

        // Yields null while nothing has arrived, so await keeps polling. The first body received
        // is the rating.
        JsonObject rating = await(() -> job.standIns.backend.received.isEmpty() ? null : job.standIns.backend.received.get(0));
        assertNotNull("rating received", rating);
        // The stars tapped map to 5, 4 and 3. The third group is sent under service_status.
        assertEquals(5, rating.get("driving_quality").getAsInt());
        assertEquals(4, rating.get("service_quality").getAsInt());
        assertEquals(3, rating.get("service_status").getAsInt());
        // Once the rating is sent, the next activity the payment screen starts must be
        // HomeActivity.
        Intent home = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
