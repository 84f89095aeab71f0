/*
 * Uses a MockWebServer as the backend by writing its URL into the RemoteConfigService singleton.
 * It then asks FirebaseToken for the token and runs the service intent that the call started
 * through PushNotificationsService. The single recorded request must be a PATCH to the
 * device-token path, with the token in its body. Afterwards the server is shut down and the
 * singleton instance is cleared, so later tests start from a fresh config.
 */
package com.calnelia.bataxi.passenger.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calnelia.bataxi.android.firebase_utils.RemoteConfigService;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new device token goes to the messaging service, which sends it to the backend. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTokenRegistrationTest {

    @Test
    public void newTokenIsSentToTheBackend() throws Exception {
        MockWebServer backend = new MockWebServer();
        // One canned empty JSON answer is enough for the single request expected.
        backend.enqueue(new MockResponse().setBody("{}"));
        backend.start();
        // As the app start leaves it after the remote config named this backend.
        RemoteConfigService.getInstance().baseUrl = backend.url("/").toString();

        String token = new FirebaseToken().getToken();
        // getToken is expected to have started a service, but Robolectric only records started
        // services. The intent is therefore replayed into PushNotificationsService by hand.
        Intent newToken = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(PushNotificationsService.class, newToken).create().startCommand(0, 1);

        // takeRequest waits up to five seconds and returns null if nothing arrived, so a missing
        // request fails on the next line.
        RecordedRequest request = backend.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("PATCH", request.getMethod());
        assertEquals("/1/users/me/update_device_token", request.getPath());
        assertTrue(request.getBody().readUtf8().contains(token));
        backend.shutdown();
        RemoteConfigService.instance = null;
    }
}
