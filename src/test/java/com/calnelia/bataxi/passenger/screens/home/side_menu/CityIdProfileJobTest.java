package com.calnelia.bataxi.passenger.screens.home.side_menu;

import static com.calnelia.bataxi.passenger.JobSupport.await;
import static com.calnelia.bataxi.passenger.JobSupport.returnResult;
import static com.calnelia.bataxi.passenger.JobSupport.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import baid.gcba.com.loginbaid.login.LoginActivity;

import com.calnelia.bataxi.domain.entities.Passenger;
import com.calnelia.bataxi.passenger.HomeActivity;
import com.calnelia.bataxi.passenger.JobSupport;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A city-ID passenger taps their name in the side menu, changes it on the city-ID account page and comes back; the backend's answer is stored. */
@RunWith(RobolectricTestRunner.class)
public class CityIdProfileJobTest {
    /** Started before the app is created, so that the login SDK reads the city-ID server's setting. */
    private static final JobSupport job = new JobSupport();

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Started once before the class, before the app is created.
        job.start();
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        // Stopped after the class's last test.
        job.stop();
    }

    @Test
    public void theAccountPageOpensAndBackFromItThePassengerIsUpdated() throws Exception {
        HomeActivity home = job.cityIdHome();

        // Tapping the shown full name is what starts LoginActivity for the account page.
        await(() -> JobSupport.textView(home.getWindow().getDecorView(), "Ana García")).performClick();
        LoginActivity account = startedForResult(home, LoginActivity.class);
        // LoginActivity may start more than one activity; the loop drains them and keeps the first
        // whose data path ends with /account, returning null so that await keeps polling.
        Intent page = await(() -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(account).getNextStartedActivityForResult()) != null) {
                if (next.intent.getData() != null && next.intent.getData().getPath().endsWith("/account")) return next.intent;
            }
            return null;
        });
        assertEquals(job.standIns.cityId.sdkBaseUrl() + "auth/realms/miba/account", page.getDataString());

        // The browser opens the page with the header the app hands it, and the user changes the name there.
        HttpURLConnection form = (HttpURLConnection) new URL(page.getDataString()).openConnection();
        // The POST plays the user's form submission on the page; the Authorization value is copied
        // from the browser-headers extra that the app attached to the intent.
        form.setRequestMethod("POST");
        form.setDoOutput(true);
        form.setRequestProperty("Authorization", page.getBundleExtra("com.android.browser.headers").getString("Authorization"));
        form.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = form.getOutputStream()) {
            // URL-encoded UTF-8 form body for "Ana María", the name the stored passenger is later
            // polled for.
            out.write("first_name=Ana+Mar%C3%ADa".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("account page", 200, form.getResponseCode());

        // Back from the account page.
        shadowOf(account).receiveResult(page, Activity.RESULT_CANCELED, null);
        await(account::isFinishing);
        returnResult(home, account);

        // Polled until the stored first name matches, which happens only once the backend's
        // updated passenger has been stored.
        Passenger stored = await(() -> {
            Passenger passenger = home.passengerStore.getPassenger();
            return passenger != null && "Ana María".equals(passenger.firstName) ? passenger : null;
        });
        // The message includes the current first name and any RxJava errors, to show why no match
        // was found.
        assertNotNull("the backend's passenger stored: " + home.passengerStore.getPassenger().firstName + " " + job.rxErrors, stored);
        assertEquals(job.standIns.cityId.user.get("document_number").getAsString(), stored.documentNumber);
    }
}
