/*
 * Builds FiltersActivity with PORTUGUESE and PET_FRIENDLY preselected as a JSON array extra, and
 * stores a female profile's session before the activity is set up. Through the presenter's Android
 * view, it checks that the woman-driven switch shows and that both preselected switches are on.
 * Turning English on must turn Portuguese off, and confirming must finish with RESULT_OK and a
 * filters extra listing PET_FRIENDLY, then ENGLISH.
 */
package com.calnelia.bataxi.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import baid.gcba.com.loginbaid.Profile;

import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.screens.home.filters.FiltersAndroidView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The filters screen offers the woman-driven filter to a woman, keeps one language at a time
 * and hands the chosen filters back.
 */
@RunWith(RobolectricTestRunner.class)
public class FiltersActivityTest {

    @Before
    public void setUp() {
        // Needed before the session store is injected, because that store is built on a MasterKey
        // from the AndroidKeyStore provider.
        FakeAndroidKeyStore.install();
    }

    @Test
    public void englishReplacesPortugueseAndConfirmReturnsTheFilters() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FiltersActivity.class)
                .putExtra("filters", "[\"PORTUGUESE\",\"PET_FRIENDLY\"]");
        ActivityController<FiltersActivity> controller = Robolectric.buildActivity(FiltersActivity.class, intent);
        // A signed-in passenger: the session the screen reads the gender from.
        Injector.inject((ActivityWithSavedToken) controller.get());
        controller.get().sessionStore.saveSession(new Profile("Ana", "Paz", "30111222", Profile.Gender.FEMALE, null), "token");
        // setup() runs create, start and resume, so the screen reads the session saved just above.
        FiltersActivity activity = controller.setup().get();
        FiltersAndroidView view = (FiltersAndroidView) activity.presenter.view;
        assertEquals(View.VISIBLE, view.womanDrivenSwitch.getVisibility());
        assertTrue(view.portugueseSwitch.isChecked());
        assertTrue(view.petFriendlySwitch.isChecked());

        view.englishSwitch.setChecked(true);
        assertFalse(view.portugueseSwitch.isChecked());

        view.confirmButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The kept filter comes first and the newly added one is appended; the replaced one is
        // gone.
        assertEquals("[\"PET_FRIENDLY\",\"ENGLISH\"]", shadowOf(activity).getResultIntent().getStringExtra("filters"));
    }
}
