/*
 * Each test installs the key store provider, starts fresh servers and launches HomeActivity as the
 * launcher would. It then drives the screens by view id: skip the tutorial, choose the guest
 * login, fill in name, last name, phone and email, choose a gender and continue. Each step waits
 * with await, which idles the main looper until the next view exists. The test passes when the map
 * layout exists and the guest login button is gone.
 */
package com.calnelia.bataxi.passenger;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import ar.gob.buenosaires.bataxi.pasajero.R;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** A first run skips the tutorial, chooses the guest login, fills the form and reaches the home map. */
@RunWith(RobolectricTestRunner.class)
public class GuestLoginJobTest {
    /**
     * Per test: started in setUp and stopped in tearDown.
     */
    private StandIns standIns;

    @Before
    public void setUp() throws Exception {
        FakeAndroidKeyStore.install();
        standIns = StandIns.start();
    }

    @After
    public void tearDown() throws Exception {
        standIns.stop();
    }

    /**
     * Up to 60 tries 100 ms apart, about 6 seconds; each try first idles the main looper so posted
     * work runs, and the first non-null answer is returned, or null after the last try. A Boolean
     * false counts as an answer here.
     */
    private static <T> T await(Supplier<T> probe) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.get();
            if (value != null) return value;
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void aGuestLogsInThroughTheFormAndGetsTheHomeScreen() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        View skip = await(() -> activity.findViewById(R.id.btnOmitTutorial));
        // Each assert after an await turns a timeout into a named failure instead of a
        // NullPointerException on performClick.
        assertNotNull("tutorial", skip);
        skip.performClick();
        View guest = await(() -> activity.findViewById(R.id.btnlogin_invitado));
        assertNotNull("login choices", guest);
        guest.performClick();
        ((EditText) activity.findViewById(R.id.editName)).setText("Ana");
        ((EditText) activity.findViewById(R.id.editLastName)).setText("Paz");
        ((EditText) activity.findViewById(R.id.editPhoneNumber)).setText("1145678901");
        ((EditText) activity.findViewById(R.id.editEmail)).setText("ana@example.com");
        ((android.widget.Spinner) activity.findViewById(R.id.spinner_gender)).setSelection(1);
        // Spinner position 1; waiting until getGender() answers non-null ensures the form has a
        // gender before continue is clicked.
        assertNotNull("gender chosen", await(() -> activity.getGender()));
        activity.findViewById(R.id.continue_button).performClick();
        View map = await(() -> activity.findViewById(R.id.map_ly));
        assertNotNull("home map", map);
        // The login choices must be gone from the hierarchy, not just covered by the map.
        assertTrue(activity.findViewById(R.id.btnlogin_invitado) == null);
    }
}
