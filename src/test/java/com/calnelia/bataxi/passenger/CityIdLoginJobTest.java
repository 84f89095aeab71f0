package com.calnelia.bataxi.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.entities.Passenger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J3: from the login choices, "Ingresar con miBA" signs in at the city-ID server and reaches the home map as that passenger. */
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
    public void aCityIdSignInReachesTheHomeMapAsThatPassenger() throws Exception {
        HomeActivity home = job.cityIdHome();

        assertNotNull("home map", home.findViewById(R.id.map_ly));
        assertNull("login choices gone", home.findViewById(R.id.btnlogin_miba));
        Passenger passenger = home.passengerStore.getPassenger();
        assertEquals(job.standIns.cityId.user.get("document_number").getAsString(), passenger.documentNumber);
        assertEquals("Ana", passenger.firstName);
        assertFalse("a city-ID passenger, not a guest", passenger.isGuestUser);
    }
}
