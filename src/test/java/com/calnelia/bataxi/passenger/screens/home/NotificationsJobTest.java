package com.calnelia.bataxi.passenger.screens.home;

import static com.calnelia.bataxi.passenger.JobSupport.await;
import static com.calnelia.bataxi.passenger.JobSupport.dialogWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.passenger.JobSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's unread notifications pop up once the passenger is at home; OK marks each read at the backend. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobTest {
    @Rule
    public final JobSupport job = new JobSupport();

    @Test
    public void unreadNotificationsPopUpAndOkMarksEachRead() throws Exception {
        job.standIns.backend.addNotification("Tarifa nueva", "Desde el lunes rige la tarifa nueva.");
        job.standIns.backend.addNotification("Corte en Corrientes", "Av. Corrientes cerrada por obras.");
        job.guestHome("Ana");

        // The titles are in the order they were added; each popup is found by its own title.
        for (String title : new String[]{"Tarifa nueva", "Corte en Corrientes"}) {
            Dialog popup = await(() -> dialogWith(title));
            assertNotNull("popup " + title, popup);
            popup.findViewById(R.id.positive_button).performClick();
            // Waiting for the dismissal means the loop moves on only after this popup has closed.
            await(() -> !popup.isShowing());
        }

        // The mark-read calls reach the backend asynchronously, so the unread list is polled until
        // it is empty before the count is asserted.
        await(() -> job.standIns.backend.unreadNotifications().isEmpty());
        assertEquals("unread at the backend", 0, job.standIns.backend.unreadNotifications().size());
    }
}
