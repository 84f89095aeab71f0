package com.calnelia.bataxi.passenger.screens.home;

import static com.calnelia.bataxi.passenger.JobSupport.await;
import static com.calnelia.bataxi.passenger.JobSupport.dialogWith;
import static com.calnelia.bataxi.passenger.JobSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.passenger.JobSupport;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.playservices.MapStandIn;

/**
 * A taxi accepts the trip and its panel shows; the driver-message popup opens from the chat
 * button alone; the taxi's moves move its marker and the time left; the taxi arrives and the
 * passenger gets in, and the trip starts.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTripJobTest {
    @Rule
    public final JobSupport job = new JobSupport();

    /** The showing driver-message popup, or null. */
    private static Dialog sendMessagePopup() {
        // ShadowDialog keeps every dialog ever shown, including dismissed ones, so isShowing
        // narrows the list to the open one. The write_custom_text view is what identifies the
        // driver-message popup.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.write_custom_text) != null) return dialog;
        }
        return null;
    }

    @Test
    public void theLiveTripFollowsTheTaxiAndOpensTheDriverMessagesOnlyFromTheChatButton() throws Exception {
        // searchingTaxi makes the booking with cash as the payment and returns it as JSON; its id
        // drives every backend event below.
        int bookingId = job.searchingTaxi(R.id.cash_tv).get("id").getAsInt();
        job.standIns.backend.driverAccepts(bookingId);
        View chat = await(() -> job.home.findViewById(R.id.chat_btn));
        assertNotNull("trip panel", chat);
        // Drains pending main-thread work, so a popup that would open on its own has already
        // opened before the null check.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertNull("no driver-message popup by itself", sendMessagePopup());

        chat.performClick();
        // Each check drains the looper first, so posted main-thread work that shows the popup runs
        // between checks.
        Dialog popup = await(() -> {
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            return sendMessagePopup();
        });
        assertNotNull("driver-message popup from the chat button", popup);
        // The popup is closed here so it is not found open by the later checks.
        popup.findViewById(R.id.cancel_button).performClick();

        // The time left is read before the move, so it can be compared once the move has arrived.
        String timeLeft = text(job.home.findViewById(R.id.time_left_tv));
        job.standIns.backend.taxiMoves(bookingId, -34.6010, -58.3790);
        MapStandIn map = MapStandIn.of(job.mapViewController().mapView.googleMap);
        assertNotNull("taxi marker moved " + map.markers(), await(() -> {
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            return JobSupport.taxiMarkerAt(map, -34.6010, -58.3790);
        }));
        assertNotNull("time left changed from " + timeLeft,
                await(() -> !timeLeft.equals(text(job.home.findViewById(R.id.time_left_tv)))));

        job.standIns.backend.driverArrives(bookingId);
        Dialog arrived = await(() -> dialogWith("Tu taxi llegó"));
        assertNotNull("taxi arrived popup", arrived);
        // Boarding is confirmed on the arrival popup before the backend sends the trip start.
        arrived.findViewById(R.id.start_trip_btn).performClick();
        job.standIns.backend.tripStarts(bookingId);
        // Once the trip has started the chat button is no longer shown, which is taken as the sign
        // of the new state.
        assertNotNull("trip started: chat button hidden", await(() -> !job.home.findViewById(R.id.chat_btn).isShown()));
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertNull("no driver-message popup after the start", sendMessagePopup());
        // The RxJava errors that JobSupport collected must be empty, which is checked through
        // their string form.
        assertEquals("no error reached RxJava", "[]", job.rxErrors.toString());
    }
}
