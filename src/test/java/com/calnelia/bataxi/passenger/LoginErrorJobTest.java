/*
 * Drives HomeActivity under Robolectric from launch, past the tutorial, to the login choices. It
 * then feeds handleLoginError a ConnectException and follows the intent that call starts into
 * LoginErrorActivity. The error screen must show the generic error and the version line, and its
 * retry button must finish it and start HomeActivity. A new HomeActivity built from that retry
 * intent must show both login buttons again. The JobSupport rule provides the environment, and its
 * await helper wraps lookups that only succeed after asynchronous work.
 */
package com.calnelia.bataxi.passenger;

import static com.calnelia.bataxi.passenger.JobSupport.await;
import static com.calnelia.bataxi.passenger.JobSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import ar.gob.buenosaires.bataxi.pasajero.R;

import java.net.ConnectException;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A login that fails opens the login error screen; its retry brings HomeActivity back with the login choices. */
@RunWith(RobolectricTestRunner.class)
public class LoginErrorJobTest {
    @Rule
    public final JobSupport job = new JobSupport();

    @Test
    public void retryFromTheErrorScreenShowsTheLoginChoicesAgain() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        // The tutorial comes first, and skipping it is what brings up the login choices, so this
        // click must come before the lookup on the next line.
        JobSupport.<View>await(() -> home.findViewById(R.id.btnOmitTutorial)).performClick();
        assertNotNull("login choices", await(() -> home.findViewById(R.id.btnlogin_invitado)));
        // The login's answer fails (no server reached): HomeActivity builds the error screen's intent.
        home.handleLoginError(new ConnectException("no answer"));
        // getNextStartedActivity pops the recorded intent, so it is read only once and wrapped in
        // await like the view lookups.
        Intent error = await(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(LoginErrorActivity.class.getName(), error.getComponent().getClassName());

        LoginErrorActivity errorScreen = Robolectric.buildActivity(LoginErrorActivity.class, error).setup().get();
        List<String> shown = texts(errorScreen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(errorScreen.getString(R.string.generic_error)));
        assertTrue(shown.toString(), shown.contains("Versión 3.4.2-RC1"));
        errorScreen.findViewById(R.id.retry_login_button).performClick();
        // Retry has to do two things: close the error screen and start HomeActivity. The retry
        // intent is then given to a fresh HomeActivity rather than to home.
        assertTrue(errorScreen.isFinishing());
        Intent retry = shadowOf(errorScreen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), retry.getComponent().getClassName());

        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, retry).setup().get();
        assertNotNull("login choices again " + texts(again.getWindow().getDecorView()), await(() -> again.findViewById(R.id.btnlogin_invitado)));
        assertNotNull(again.findViewById(R.id.btnlogin_miba));
    }
}
