/*
 * Each test starts the app's remote config the way startup does, then fetches a JSON body served
 * by MockWebServer through the SOURCE_PROPERTY setting. The service is a singleton and FirebaseApp
 * keeps global instances, so tearDown resets both. A test can also reset them midway to imitate a
 * second app start over the config stored by the first.
 */
package com.calnelia.bataxi.android.firebase_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.remoteconfig.RemoteConfigLoader;

import com.calnelia.bataxi.android.utils.DomainInterceptor;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.reactivex.observers.TestObserver;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The remote config (defaults installed at start, then a fetch) as RemoteConfigService serves it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigServiceTest {

    private final MockWebServer server = new MockWebServer();
    private RemoteConfigService service;

    /** What PassengerApp does at start: the settings, then the loader installs the defaults. */
    private void startApp() {
        // Firebase must be initialized before FirebaseRemoteConfig.getInstance on the lines below.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        service = RemoteConfigService.getInstance();
        service.firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The 28800 s minimum fetch interval is 8 hours.
        service.firebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(28800).build())
                .addOnCompleteListener(new RemoteConfigLoader(service, 0));
        // Runs the main looper so the settings task completes and RemoteConfigLoader has installed
        // the defaults before the test reads anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fetch(String config) throws InterruptedException {
        server.enqueue(new MockResponse().setBody(config));
        // Points the fetch at the local server's /config.json, which answers with the queued body.
        System.setProperty(FirebaseRemoteConfig.SOURCE_PROPERTY, server.url("/config.json").toString());
        TestObserver<RemoteConfigService> fetched = service.fetchRemoteConfig().test();
        // Waits up to 200 rounds of 10 ms, about 2 s, idling the looper so the fetch can complete;
        // it must then have emitted once, and the value must be the service itself.
        for (int i = 0; i < 200 && fetched.valueCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        fetched.assertValueCount(1);
        assertSame(service, fetched.values().get(0));
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        startApp();
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the singleton and the Firebase instances lets the next startApp build fresh
        // ones.
        System.clearProperty(FirebaseRemoteConfig.SOURCE_PROPERTY);
        RemoteConfigService.instance = null;
        FirebaseApp.clearInstancesForTest();
        server.shutdown();
    }

    @Test
    public void fetchGivesTheUpdateKeysAndKeepsDefaultsOfTheOthers() throws Exception {
        // Read before the fetch, for comparison after it.
        String defaultBaseUrl = service.baseUrl;

        fetch("{\"current_app_version_code\":\"3.5.0\",\"mandatory_update\":true,"
                + "\"bataxi_server_base_url_remote\":\"" + server.url("/") + "\"}");

        FirebaseRemoteConfig config = service.firebaseRemoteConfig;
        assertEquals("3.5.0", config.getString("current_app_version_code"));
        assertTrue(config.getBoolean("mandatory_update"));
        // This key is absent from the fetched JSON, so its value comes from what startApp
        // installed.
        assertEquals("", config.getString("mp_public_key_remote"));
        assertEquals(server.url("/").toString(), config.getString("bataxi_server_base_url_remote"));
        // The service keeps its base URL until the app start compares it with the fetched one.
        assertEquals(defaultBaseUrl, service.baseUrl);
    }

    @Test
    public void baseUrlFetchedAtOneStartTakesTheRequestsOfTheNext() throws Exception {
        fetch("{\"bataxi_server_base_url_remote\":\"" + server.url("/") + "\"}");

        // Dropping both instances and starting again imitates a new app start that finds the
        // config fetched before.
        RemoteConfigService.instance = null;
        FirebaseApp.clearInstancesForTest();
        startApp();

        // Only at this new start does the service adopt the fetched base URL.
        assertEquals(server.url("/").toString(), service.baseUrl);
        server.enqueue(new MockResponse().setBody("{}"));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new DomainInterceptor()).build();
        // The request names another host; DomainInterceptor sends it to the adopted base URL and
        // keeps the path, and the queued "{}" answers it.
        client.newCall(new Request.Builder().url("https://api.rides.example/1/passengers/me").build()).execute().close();
        // The first recorded request is the earlier config fetch, so it is skipped.
        server.takeRequest();
        assertEquals("/1/passengers/me", server.takeRequest().getPath());
    }
}
