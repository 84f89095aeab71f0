/*
 * Robolectric test that puts an analytics instance into the TrackerGcbaManager singleton, logs an
 * event with parameters and reads back the last event that instance recorded. The event name must
 * be lowercased with the space replaced by "_". A parameter pair with a null value must be left
 * out of the bundle.
 */
package com.fenmetix.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tracked event reaches analytics under its normalised name, with its non-empty parameters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerGcbaManagerTest {

    @Test
    public void eventWithParamsReachesAnalytics() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        // Replaces the singleton's analytics field, so the event is recorded where the test can
        // read it.
        TrackerGcbaManager.getInstance().firebaseAnalytics = analytics;

        TrackerGcbaManager.getInstance().logEventWithParams("Pago Viaje",
                Arrays.asList(new String[]{"medio", "efectivo"}, new String[]{"barrio", null}));

        List<FirebaseAnalytics.Event> events = analytics.getEvents();
        FirebaseAnalytics.Event event = events.get(events.size() - 1);
        assertEquals("pago_viaje", event.name);
        Bundle params = event.params;
        assertEquals("efectivo", params.getString("medio"));
        assertFalse(params.containsKey("barrio"));
    }
}
