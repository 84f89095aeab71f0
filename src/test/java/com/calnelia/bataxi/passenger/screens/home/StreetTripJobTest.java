package com.calnelia.bataxi.passenger.screens.home;

import static com.calnelia.bataxi.passenger.JobSupport.await;
import static com.calnelia.bataxi.passenger.JobSupport.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.android.utils.RateTripBox;
import com.calnelia.bataxi.passenger.JobSupport;
import com.calnelia.bataxi.passenger.PaymentActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A trip taken on the street ends with its bill and the pay popup appears. "No hice este
 * viaje" rejects it; "Pagar con tarjeta" opens the card payment of its bill, whose return link pays
 * the bill: unpaid (the billing stand-in) shows the card payment error, paid closes the popup and
 * the rating that follows goes to that street trip. A return link with no payment under way closes.
 */
@RunWith(RobolectricTestRunner.class)
public class StreetTripJobTest {
    @Rule
    public final JobSupport job = new JobSupport();

    @Test
    public void aStreetTripIsRejectedOrPaidByCardFromThePayPopup() throws Exception {
        job.guestHome("Ana");
        // A return link with no payment under way (none stored yet) closes its screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bataxi://success?payment_id=9000"));
        ActivityController<PaymentActivity> stray = Robolectric.buildActivity(PaymentActivity.class, link).create();
        assertTrue("stray return link", stray.get().isFinishing());
        stray.destroy();
        int passengerId = job.mapViewController().appState.currentPassenger.id;
        assertNotNull("passenger channel", await(() -> job.standIns.pusher.hasMembers("passenger-" + passengerId)));
        String reject = job.home.getString(R.string.reject_payment);

        job.standIns.backend.streetTripEnds(passengerId);
        Dialog popup = await(() -> dialogWith(reject));
        assertNotNull("pay popup: " + job.rxErrors, popup);
        popup.findViewById(R.id.reject_payment).performClick();
        assertNotNull("popup closed on the rejection", await(() -> !popup.isShowing()));

        JsonObject trip = job.standIns.backend.streetTripEnds(passengerId);
        Dialog second = await(() -> dialogWith(reject));
        assertNotNull("pay popup of the second trip", second);
        second.findViewById(R.id.card_payment).performClick();
        ActivityController<PaymentActivity> screen = JobSupport.started(job.home, PaymentActivity.class);
        PaymentActivity activity = screen.get();
        assertNotNull("checkout opened in the browser", JobSupport.browsed(activity));

        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("bataxi://success?payment_id=9001")));
        String failure = activity.getString(R.string.card_payment_error);
        assertNotNull("unpaid: " + JobSupport.texts(activity.getWindow().getDecorView()),
                await(() -> JobSupport.texts(activity.getWindow().getDecorView()).contains(failure)));
        assertTrue("popup stays while unpaid", second.isShowing());

        job.standIns.backend.setCardPaymentsApproved(true);
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("bataxi://success?payment_id=9002")));
        assertNotNull("popup closed once paid", await(() -> !second.isShowing()));
        assertTrue("bill paid", trip.getAsJsonObject("bill").has("payment"));

        View send = await(() -> activity.findViewById(R.id.send_rate_button));
        assertNotNull("rating view", send);
        for (int box : new int[]{R.id.driving_quality_rate_box, R.id.service_quality_rate_box, R.id.service_state_rate_box}) {
            ((RateTripBox) activity.findViewById(box)).star5.performClick();
        }
        send.performClick();
        JsonObject rating = await(() -> job.standIns.backend.received.isEmpty() ? null : job.standIns.backend.received.get(0));
        assertNotNull("rating received", rating);
        assertEquals("rated trip", trip.get("id"), rating.get("taxi_trip_id"));
        assertTrue(job.rxErrors.toString(), job.rxErrors.isEmpty());
    }
}
