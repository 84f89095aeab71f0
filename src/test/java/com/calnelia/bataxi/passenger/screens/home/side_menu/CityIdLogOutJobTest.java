/*
 * Logs a city-ID passenger out from the side menu. The shared JobSupport is started once before
 * the class and stopped after it. The test points the backend base URL at a closed loopback port
 * so that the first logout fails and shows its error, then restores the URL and logs out again. It
 * follows LogoutActivity until it finishes, hands its result back to home, rebuilds HomeActivity
 * from the restart intent, and checks that the login choices show and no passenger is stored.
 */
package com.calnelia.bataxi.passenger.screens.home.side_menu;

import static com.calnelia.bataxi.passenger.JobSupport.await;
import static com.calnelia.bataxi.passenger.JobSupport.dialogWith;
import static com.calnelia.bataxi.passenger.JobSupport.returnResult;
import static com.calnelia.bataxi.passenger.JobSupport.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.net.InetAddress;
import java.net.ServerSocket;

import ar.gob.buenosaires.bataxi.pasajero.R;

import baid.gcba.com.loginbaid.logout.LogoutActivity;

import com.calnelia.bataxi.android.firebase_utils.RemoteConfigService;
import com.calnelia.bataxi.passenger.HomeActivity;
import com.calnelia.bataxi.passenger.JobSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A city-ID passenger logs out from the side menu (after one that fails and says so); the city-ID session ends and the app starts again at the login choices. */
@RunWith(RobolectricTestRunner.class)
public class CityIdLogOutJobTest {
    /** Started before the app is created, so that the login SDK reads the city-ID server's setting. */
    private static final JobSupport job = new JobSupport();

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Started once for the whole class, before any activity is built.
        job.start();
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        // Stopped after the class's last test, pairing with startStandIns.
        job.stop();
    }

    /** The side menu's row that shows the given text. */
    private static View menuItem(View view, String text) {
        // Climbs from the view showing the text through its parents until it reaches a direct
        // child of a RecyclerView, which is the clickable menu row.
        View row = JobSupport.textView(view, text);
        while (row != null && row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Returns null if the text is missing or if no ancestor sits directly in a RecyclerView,
        // so text found outside the menu list is not taken for a row.
        return row != null && row.getParent() instanceof RecyclerView ? row : null;
    }

    private static void confirmLogOut(HomeActivity home) throws InterruptedException {
        // The row is awaited because the side menu may not be laid out yet; clicking it opens the
        // confirmation dialog.
        JobSupport.<View>await(() -> menuItem(home.getWindow().getDecorView(), "Cerrar sesión")).performClick();
        Dialog confirm = await(() -> dialogWith("¿Querés cerrar sesión?"));
        confirm.findViewById(R.id.positive_button).performClick();
    }

    @Test
    public void aCityIdPassengerLogsOutAndGetsTheLoginChoices() throws Exception {
        HomeActivity home = job.cityIdHome();

        // The backend out of reach: the logout fails and says so, and the next one goes through.
        RemoteConfigService config = RemoteConfigService.getInstance();
        String backend = config.baseUrl;
        // Port 0 binds a free loopback port; closing the socket at the end of the try leaves an
        // address that refuses connections, so the logout call fails at once.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            config.baseUrl = "http://127.0.0.1:" + closed.getLocalPort();
        }
        confirmLogOut(home);
        String failed = home.getString(R.string.logout_error);
        assertNotNull("logout error shown", await(() -> JobSupport.texts(home.getWindow().getDecorView()).contains(failed)));
        // The URL is restored only after the error is shown, so the failing attempt is sure to
        // have used the closed port.
        config.baseUrl = backend;

        confirmLogOut(home);
        // The second logout goes through, and home starts LogoutActivity for a result.
        LogoutActivity logout = startedForResult(home, LogoutActivity.class);
        await(logout::isFinishing);
        // Exactly one ended session: the first, failed attempt did not end the city-ID session.
        assertEquals("city-ID session ended", 1, job.standIns.cityId.endedSessions.size());
        // Home gets the logout result only after LogoutActivity has finished; the app restart
        // follows from it.
        returnResult(home, logout);

        Intent restart = await(() -> shadowOf(home).getNextStartedActivity());
        assertNotNull("the app starts again", restart);
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume, as a real restart
        // would.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, restart).setup().get();
        assertNotNull("login choices", await(() -> again.findViewById(R.id.btnlogin_miba)));
        // A null passenger shows that the logout also cleared the stored passenger.
        assertNull("no passenger kept", again.passengerStore.getPassenger());
    }
}
