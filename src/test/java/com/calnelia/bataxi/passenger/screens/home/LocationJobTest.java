/*
 * Runs the home screen as a guest with a GPS fix already simulated, and checks that the map
 * controller asks for fine-location permission through the platform's permission-request activity.
 * The test then grants the permission and hands the grant back to the controller by hand. The
 * result is read from the origin label and from the map camera, and each step is polled with await
 * because the updates arrive asynchronously.
 */
package com.calnelia.bataxi.passenger.screens.home;

import static com.calnelia.bataxi.passenger.JobSupport.await;
import static com.calnelia.bataxi.passenger.JobSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.passenger.JobSupport;
import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The home map asks for the location permission; granted, the device's location becomes the origin. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobTest {
    @Rule
    public final JobSupport job = new JobSupport();

    @Test
    public void aGrantedPermissionPutsTheCurrentLocationAsOrigin() throws Exception {
        // The time and elapsed-realtime stamps are taken from the current clocks, so the fix
        // carries the time of the test run rather than zero.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-34.6030);
        fix.setLongitude(-58.3739);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The fix is simulated before guestHome so that it is already in place when the home
        // screen starts and the controller looks for a location.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        job.guestHome("Ana");
        MapViewController controller = job.mapViewController();
        // The map must exist before going on; the camera check at the end reads this same
        // googleMap.
        assertNotNull("map ready", controller.mapView.googleMap);
        // Under Robolectric a permission request is recorded as an activity started for result,
        // whose action the next line checks.
        ShadowActivity.IntentForResult asked = await(() -> shadowOf(job.home).getNextStartedActivityForResult());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.intent.getAction());

        // The grant is made at the shadow application first, because the callback below only
        // reports a result and does not itself change what later permission checks return.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // Polled, because the origin label is filled only after the location has been turned into
        // an address.
        String origin = await(() -> text(job.home.findViewById(R.id.origin_tv)));
        assertEquals("FLORIDA 472, CABA", origin);
        CameraPosition camera = controller.mapView.googleMap.getCameraPosition();
        // Only the latitude is compared, within 1e-6 degrees of the fix's -34.6030, which shows
        // the camera moved to the device location.
        assertEquals(-34.6030, camera.target.latitude, 1e-6);
    }
}
