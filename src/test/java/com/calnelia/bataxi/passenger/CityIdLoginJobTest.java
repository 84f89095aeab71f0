package com.calnelia.bataxi.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.entities.Passenger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the login choices, "Ingresar con miBA" signs in at the city-ID server and reaches the home map as that passenger;
 * A sign-in of the same passenger on another device ends the session here ("Tu sesión expiró").
 */
@RunWith(RobolectricTestRunner.class)
public class CityIdLoginJobTest {
    /** Started before the app is created, so that the login SDK reads the city-ID server's setting. */
    private static final JobSupport job = new JobSupport();

    @BeforeClass
    public static void startStandIns() throws Exception {
        job.start();
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        job.stop();
    }

    @Test
    public void aCityIdSignInReachesTheHomeMapAsThatPassengerUntilAnotherDeviceSignsIn() throws Exception {
        HomeActivity home = job.cityIdHome();

        assertNotNull("home map", home.findViewById(R.id.map_ly));
        assertNull("login choices gone", home.findViewById(R.id.btnlogin_miba));
        Passenger passenger = home.passengerStore.getPassenger();
        assertEquals(job.standIns.cityId.user.get("document_number").getAsString(), passenger.documentNumber);
        assertEquals("Ana", passenger.firstName);
        assertFalse("a city-ID passenger, not a guest", passenger.isGuestUser);

        // The same passenger signs in on another device: this one ends its session.
        assertNotNull("passenger channel", JobSupport.await(() -> job.standIns.pusher.hasMembers("passenger-" + passenger.id)));
        Response other = new OkHttpClient().newCall(new Request.Builder().url(job.standIns.backend.baseUrl() + "/oauth/token")
                .post(new FormBody.Builder().add("scope", "passenger").add("grant_type", "assertion")
                        .add("assertion", job.standIns.cityId.issueAccessToken("other-device"))
                        .add("device_token", "other-device-token").add("platform", "android").build())
                .build()).execute();
        assertEquals(200, other.code());
        String expired = home.getString(R.string.session_expired);
        assertNotNull("session expired", JobSupport.await(() -> JobSupport.dialogWith(expired)));
        assertNull("session cleared", home.passengerStore.getPassenger());
    }
}
