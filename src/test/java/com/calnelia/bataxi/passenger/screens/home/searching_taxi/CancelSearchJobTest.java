package com.calnelia.bataxi.passenger.screens.home.searching_taxi;

import static com.calnelia.bataxi.passenger.JobSupport.await;
import static com.calnelia.bataxi.passenger.JobSupport.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.passenger.JobSupport;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The passenger cancels the search for a taxi; the backend cancels the booking and the address selector is back. */
@RunWith(RobolectricTestRunner.class)
public class CancelSearchJobTest {
    @Rule
    public final JobSupport job = new JobSupport();

    @Test
    public void aCanceledSearchCancelsTheBooking() throws Exception {
        JsonObject booking = job.searchingTaxi(R.id.cash_tv);
        // The request button must be hidden while searching, so the later wait for it proves that
        // the selector came back.
        assertFalse("no address selector while searching", addressSelectorShown());

        job.home.findViewById(R.id.cancel_task).performClick();
        // The cancel question is a dialog; nothing is canceled until its positive button is
        // pressed.
        Dialog question = await(() -> dialogWith("¿Querés cancelar el pedido de taxi?"));
        assertNotNull("cancel question", question);
        question.findViewById(R.id.positive_button).performClick();

        assertNotNull("booking canceled at the backend", await(() -> booking.has("canceled_at")));
        assertNotNull("address selector back", await(this::addressSelectorShown));
        // The origin chosen before the request is still shown once the selector returns.
        assertEquals("FLORIDA 500, CABA", JobSupport.text(job.home.findViewById(R.id.origin_tv)));
    }

    /**
     * A button that exists but is hidden counts as not shown, since isShown needs the view and all
     * its ancestors to be visible.
     */
    private boolean addressSelectorShown() {
        View request = job.home.findViewById(R.id.request_taxi_button);
        return request != null && request.isShown();
    }
}
