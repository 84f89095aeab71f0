/*
 * Builds the stores through the generated injection factories, as the injector would, against a
 * fake Android key store so that MasterKey can be created under Robolectric. The master key is
 * made once per test and shared by every factory call, so separately built stores open the same
 * encrypted preferences. One test writes a session through one SessionStore and reads it back from
 * a second store as a profile and token pair. The other test sets a passenger in PassengerStore
 * and then clears it.
 */
package com.calnelia.bataxi.passenger.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import androidx.core.util.Pair;
import androidx.security.crypto.MasterKey;

import baid.gcba.com.loginbaid.Profile;

import com.calnelia.bataxi.domain.entities.Passenger;
import com.calnelia.bataxi.passenger.FakeAndroidKeyStore;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule_ProvidePassengerStoreFactory;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule_ProvideSessionStoreFactory;
import com.calnelia.bataxi.passenger.injection.modules.StoresModule_ProvideSharedPreferenceMasterKeyFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import javax.inject.Provider;

/** The encrypted session and passenger stores as the injection factories build them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionStoresTest {

    private final StoresModule module = new StoresModule();
    /**
     * A method reference acts as the Provider, so each factory fetches the Robolectric application
     * when it needs it.
     */
    private final Provider<Context> context = RuntimeEnvironment::getApplication;
    private Provider<MasterKey> masterKey;

    @Before
    public void setUp() {
        // Must run before the key factory, because creating a MasterKey goes through the Android
        // key store provider, which Robolectric lacks.
        FakeAndroidKeyStore.install();
        MasterKey key = new StoresModule_ProvideSharedPreferenceMasterKeyFactory(module, context).get();
        // A single key is captured for all factories, so every store in a test encrypts and
        // decrypts with the same key.
        masterKey = () -> key;
    }

    @Test
    public void savedSessionIsReadBackAsProfileAndToken() {
        SessionStore store = (SessionStore) new StoresModule_ProvideSessionStoreFactory(module, context, masterKey).get();
        store.saveSession(new Profile("Ana", "Paz", "30111222", Profile.Gender.FEMALE, null), "tok-9");

        // A second store on the same file sees the session, as every injected store does.
        SessionStore other = (SessionStore) new StoresModule_ProvideSessionStoreFactory(module, context, masterKey).get();
        // blockingFirst takes the first emission, which reflects the session already saved through
        // the other store.
        Pair<Profile, String> session = other.observeSession().blockingFirst();
        assertEquals("tok-9", session.second);
        assertEquals("Ana", session.first.firstName);
        // The token can also be read straight from the underlying preferences under the key
        // "token".
        assertEquals("tok-9", other.preferences.getString("token").get());
    }

    @Test
    public void passengerIsStoredUntilCleared() {
        PassengerStore store = (PassengerStore) new StoresModule_ProvidePassengerStoreFactory(module, context, masterKey).get();
        assertNull(store.getPassenger());

        Passenger passenger = new Passenger();
        passenger.firstName = "Ana";
        passenger.isGuestUser = true;
        store.setPassenger(passenger);
        assertEquals("Ana", store.observePassenger().blockingGet().firstName);

        // The preferences are cleared directly rather than through the store. The null that
        // follows shows getPassenger reads storage and does not keep its own copy.
        store.preferences.clear();
        assertNull(store.getPassenger());
    }
}
