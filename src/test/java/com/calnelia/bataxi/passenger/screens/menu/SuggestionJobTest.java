package com.calnelia.bataxi.passenger.screens.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;

import ar.gob.buenosaires.bataxi.pasajero.R;

import baid.gcba.com.loginbaid.Profile;

import com.calnelia.bataxi.android.firebase_utils.RemoteConfigService;
import com.calnelia.bataxi.passenger.FakeAndroidKeyStore;
import com.calnelia.bataxi.passenger.MenuActivity;
import com.calnelia.bataxi.passenger.preferences.SessionStore;
import com.calnelia.bataxi.passenger.utils.MenuItemEnum;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import androidx.security.crypto.MasterKey;

import com.calnelia.bataxi.passenger.injection.modules.StoresModule;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule_ProvideSessionStoreFactory;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule_ProvideSharedPreferenceMasterKeyFactory;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

/** J28: a logged-in passenger opens "send a suggestion" from the menu and types one; the backend receives it without forbidden characters. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionJobTest {
    private StandIns standIns;

    @Before
    public void setUp() throws Exception {
        FakeAndroidKeyStore.install();
        standIns = StandIns.start();
        RemoteConfigService.getInstance().baseUrl = standIns.backend.baseUrl();
        String body = new OkHttpClient().newCall(new Request.Builder().url(standIns.backend.baseUrl() + "/oauth/token")
                .post(new FormBody.Builder().add("scope", "passenger").add("grant_type", "assertion")
                        .add("is_guest", "true").add("first_name", "Ana").add("last_name", "Paz").build())
                .build()).execute().body().string();
        JsonObject token = JsonParser.parseString(body).getAsJsonObject();
        StoresModule module = new StoresModule();
        MasterKey key = new StoresModule_ProvideSharedPreferenceMasterKeyFactory(module, RuntimeEnvironment::getApplication).get();
        ((SessionStore) new StoresModule_ProvideSessionStoreFactory(module, RuntimeEnvironment::getApplication, () -> key).get())
                .saveSession(new Profile("Ana", "Paz", "1", Profile.Gender.FEMALE, null), token.get("access_token").getAsString());
    }

    @After
    public void tearDown() throws Exception {
        standIns.stop();
    }

    @Test
    public void aSuggestionSentFromTheMenuReachesTheBackend() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)
                .putExtra("Menu Item", MenuItemEnum.SUGGESTIONS);
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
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
