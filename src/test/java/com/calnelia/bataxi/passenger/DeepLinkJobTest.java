package com.calnelia.bataxi.passenger;

import static com.calnelia.bataxi.passenger.JobSupport.text;
import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import ar.gob.buenosaires.bataxi.pasajero.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A logged-in passenger with the app open opens the trip-request link; the trip confirmation opens with both addresses and the estimate. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobTest {
    /**
     * As a rule it installs the key store provider and starts the servers before each test, and
     * stops the servers after it, even when the test fails.
     */
    @Rule
    public final JobSupport job = new JobSupport();

    @Test
    public void theTripRequestLinkOpensThePrefilledTripConfirmationWhileTheAppIsOpen() throws Exception {
        // Logs in first, so a session and an open HomeActivity already exist when the link
        // arrives.
        job.guestHome("Ana");
        // Android starts a new HomeActivity for the link only when the open one is not single-task or single-top.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), HomeActivity.class), 0);
        // Building a second HomeActivity directly below matches Android only while this holds.
        assertEquals(ActivityInfo.LAUNCH_MULTIPLE, info.launchMode);
        Uri link = new Uri.Builder().scheme("bataxi").authority("taxi_request")
                .appendQueryParameter("estimation_distance_in_meters", "6200")
                .appendQueryParameter("estimation_duration_in_seconds", "1500")
                .appendQueryParameter("estimation_coordinates_hash", "c0ffee")
                .appendQueryParameter("estimation_maximum_rate", "5400")
                .appendQueryParameter("estimation_minimum_rate", "4100")
                .appendQueryParameter("from_address_is_from_caba", "true")
                .appendQueryParameter("from_address_latitude", "-34.6037")
                .appendQueryParameter("from_address_longitude", "-58.3816")
                .appendQueryParameter("from_address_text", "Av. Corrientes 1000, CABA")
                .appendQueryParameter("to_address_is_from_caba", "true")
                .appendQueryParameter("to_address_latitude", "-34.5600")
                .appendQueryParameter("to_address_longitude", "-58.4560")
                .appendQueryParameter("to_address_text", "Av. Cabildo 2000, CABA")
                .build();
        // setClass targets HomeActivity directly, so no intent-filter resolution is involved.
        Intent intent = new Intent(Intent.ACTION_VIEW, link).setClass(RuntimeEnvironment.getApplication(), HomeActivity.class);
        HomeActivity linked = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();

        // Scans the intents the linked activity started for a result, picks the one for
        // TripConfirmationActivity and builds the activity with it.
        TripConfirmationActivity confirmation = JobSupport.startedForResult(linked, TripConfirmationActivity.class);

        assertEquals("Av. Corrientes 1000, CABA", text(confirmation.findViewById(R.id.origin_tv)));
        assertEquals("Av. Cabildo 2000, CABA", text(confirmation.findViewById(R.id.destination_tv)));
        // The minimum rate 4100 comes first and the maximum 5400 second, each with two decimals.
        assertEquals("$4100.00 - $5400.00", text(confirmation.findViewById(R.id.estimated_price)));
        // 1500 seconds is 25 minutes.
        assertEquals("25 min", text(confirmation.findViewById(R.id.estimated_time)));
    }
}
