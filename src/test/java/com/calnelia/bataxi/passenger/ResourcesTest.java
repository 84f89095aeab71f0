/*
 * Inflates layouts and reads resources directly, with no activity, to pin down what the app's code
 * depends on. The tutorial, login and guest-form layouts must contain the view ids HomeActivity
 * looks up, with the expected widget types. A fixed set of numeric resource ids used in the code
 * must resolve to drawables. A plain Application replaces the app's own so that only resources are
 * exercised. The context is wrapped in AppTheme so that theme-dependent widgets such as TabLayout
 * can inflate.
 */
package com.calnelia.bataxi.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The first screens HomeActivity shows (tutorial, login choices, guest form) inflate with the views it looks up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /**
     * One themed context is shared by every inflation and resource lookup in both tests.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private View inflate(int layout) {
        // Passing a parent with attachToRoot false lets the root's layout params be resolved
        // without adding the view to that parent.
        return LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
    }

    @Test
    public void firstScreensHaveTheViewsHomeActivityLooksUp() {
        View tutorial = inflate(R.layout.tutorial_view);
        // The casts make a lookup fail with ClassCastException if the id belongs to a view of
        // another type, not just when it is missing.
        assertNotNull((ViewPager) tutorial.findViewById(R.id.tutorial_view_pager));
        assertNotNull((TabLayout) tutorial.findViewById(R.id.tutorial_tab_layout));
        assertEquals(context.getString(R.string.omit), ((Button) tutorial.findViewById(R.id.btnOmitTutorial)).getText().toString());
        // This layout is inflated only to prove that it inflates; nothing inside it is checked.
        inflate(R.layout.tutorial_first_page_view);

        View login = inflate(R.layout.login_view);
        assertNotNull((Button) login.findViewById(R.id.btnlogin_miba));
        assertNotNull((Button) login.findViewById(R.id.btnlogin_invitado));
        // The profile loading indicator must start hidden.
        assertEquals(View.GONE, login.findViewById(R.id.pbLoadingProfile).getVisibility());

        View guest = inflate(R.layout.guest_user_login);
        for (int id : new int[] {R.id.editName, R.id.editLastName, R.id.editPhoneNumber, R.id.editEmail}) {
            assertNotNull((EditText) guest.findViewById(id));
        }
        assertNotNull((Button) guest.findViewById(R.id.continue_button));
        Spinner gender = guest.findViewById(R.id.spinner_gender);
        // The spinner is loaded from the gender array the way a screen would load it, so that
        // positions 0 and 1 can be checked.
        gender.setAdapter(ArrayAdapter.createFromResource(context, R.array.gender, android.R.layout.simple_spinner_item));
        // GuestLoginClickListener sends "masculino"/"femenino" as M/F, anything else as X
        assertEquals("Masculino", gender.getItemAtPosition(0));
        assertEquals("Femenino", gender.getItemAtPosition(1));
    }

    @Test
    public void numericIdsInTheCodeAreItsDrawables() {
        // stars (RateTripBox), payment icons (TripConfirmationAndroidView), route markers and rate icons
        int[] ids = {2131230817, 2131230894, 2131230828, 2131230829, 2131231273, 2131231274, 2131231282, 2131231301};
        // getResourceTypeName throws for an id that is not in the resource table, so each id must
        // both exist and be a drawable that loads.
        for (int id : ids) {
            assertEquals("drawable", context.getResources().getResourceTypeName(id));
            assertNotNull(context.getDrawable(id));
        }
        // One id is also pinned to its entry name, which catches a shifted resource table that
        // still happens to land on some drawable.
        assertEquals("route_from", context.getResources().getResourceEntryName(2131231273));
    }
}
