package com.calnelia.bataxi.passenger.screens.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.passenger.JobSupport;
import com.calnelia.bataxi.passenger.MenuActivity;
import com.calnelia.bataxi.passenger.utils.MenuItemEnum;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** A logged-in passenger opens "send a suggestion" from the menu and types one; the backend receives it without forbidden characters. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionJobTest {
    @Rule
    public final JobSupport job = new JobSupport();

    @Test
    public void aSuggestionSentFromTheMenuReachesTheBackend() throws Exception {
        MenuActivity activity = job.menuScreen(MenuItemEnum.SUGGESTIONS);
        StandIns standIns = job.standIns;
        // Typed one character at a time through the keyboard's input connection, as a user types.
        InputConnection keyboard = activity.findViewById(R.id.enter_suggestion).onCreateInputConnection(new EditorInfo());
        for (char typed : "Taxis <rápidos> & \"limpios\"".toCharArray()) keyboard.commitText(String.valueOf(typed), 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((Button) activity.findViewById(R.id.send_suggestion)).performClick();
        for (int i = 0; i < 50 && standIns.backend.received.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, standIns.backend.received.size());
        // The field drops the forbidden characters \ ' % < > & / " as they are typed.
        assertEquals("Taxis rápidos  limpios", standIns.backend.received.get(0).get("suggestion").getAsString());
    }
}
