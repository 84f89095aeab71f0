/*
 * Calls PushNotificationsService.onMessageReceived directly, using RemoteMessages built from a
 * Bundle. It checks through the application shadow which activity, if any, gets started. With no
 * activity started, a data message becomes a MAIN intent for HomeActivity. That intent carries the
 * data key as the reason extra and the data value as the data extra. Once one activity has been
 * set up, PassengerApp counts it as started, and the same kind of message starts nothing.
 */
package com.calnelia.bataxi.passenger.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calnelia.bataxi.passenger.HomeActivity;
import com.calnelia.bataxi.passenger.PassengerApp;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A data push opens the home screen with its reason, unless an activity of the app is started. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsServiceTest {

    /**
     * Builds a message whose data holds exactly one key and value; the from entry fills the sender
     * field of the bundle.
     */
    private static RemoteMessage dataMessage(String key, String value) {
        Bundle extras = new Bundle();
        extras.putString("from", "000000000000");
        extras.putString(key, value);
        return new RemoteMessage(extras);
    }

    @Test
    public void dataMessageOpensHomeWithItsReason() {
        PassengerApp app = (PassengerApp) RuntimeEnvironment.getApplication();
        PushNotificationsService service = Robolectric.setupService(PushNotificationsService.class);

        service.onMessageReceived(dataMessage("taxi_has_arrived", "{\"id\":7}"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals("taxi_has_arrived", started.getStringExtra("HomeActivityIntentReason"));
        assertEquals("{\"id\":7}", started.getStringExtra("HomeActivityIntentData"));
    }

    @Test
    public void messageIsLeftAloneWhileAnActivityIsStarted() {
        PassengerApp app = (PassengerApp) RuntimeEnvironment.getApplication();
        // setup takes a bare activity through start and resume, which PassengerApp's counter
        // records as one started activity.
        Robolectric.buildActivity(Activity.class).setup();
        PushNotificationsService service = Robolectric.setupService(PushNotificationsService.class);

        service.onMessageReceived(dataMessage("new_user_message", "hola"));

        // The counter is checked first so that the null below is known to come while an activity
        // is counted as started.
        assertEquals(1, app.getStartedActivities());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
