package com.calnelia.bataxi.passenger.screens.payment.card;

import static com.calnelia.bataxi.passenger.JobSupport.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.passenger.JobSupport;
import com.calnelia.bataxi.passenger.PaymentActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The closed browser: a trip paid by card ends, its payment screen opens the checkout in the
 * browser; the passenger closes the browser without paying, the app searches the bill's payment and
 * shows the answer (the billing stand-in answers unpaid: the card payment failure).
 */
@RunWith(RobolectricTestRunner.class)
public class ClosedBrowserJobTest {
    @Rule
    public final JobSupport job = new JobSupport();

    @Test
    public void closingTheBrowserSearchesThePaymentAndShowsItsAnswer() throws Exception {
        JsonObject booking = job.searchingTaxi(R.id.card_tv);
        int bookingId = booking.get("id").getAsInt();
        job.standIns.backend.driverAccepts(bookingId);
        await(() -> job.home.findViewById(R.id.cancel_taxi_btn));
        job.standIns.backend.tripStarts(bookingId);
        job.standIns.backend.tripCompletes(bookingId);

        ActivityController<PaymentActivity> screen = JobSupport.started(job.home, PaymentActivity.class);
        PaymentActivity activity = screen.get();
        assertNotNull("checkout opened in the browser: " + job.rxErrors, JobSupport.browsed(activity));

        Thread.sleep(600);
        screen.pause().resume();

        String failure = activity.getString(R.string.card_payment_error);
        assertNotNull("failure shown: " + JobSupport.texts(activity.getWindow().getDecorView()),
                await(() -> JobSupport.texts(activity.getWindow().getDecorView()).contains(failure)));
        assertTrue(job.rxErrors.toString(), job.rxErrors.isEmpty());
    }
}
