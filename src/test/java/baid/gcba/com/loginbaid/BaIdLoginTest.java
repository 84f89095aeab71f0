/*
 * Each test drives the BAId SDK against a MockWebServer whose dispatcher answers the OpenID
 * discovery, token, userinfo and logout paths under REALM, so requests can arrive in any order.
 * setUp binds the server, publishes its URL as the baid.base_url property and installs a fresh SDK
 * context and Environment. storeSession seeds a saved AuthState for the tests that start already
 * signed in. waitFor idles the main looper while background requests finish, and the assertions
 * then read the recorded requests in arrival order through takeRequest.
 */
package baid.gcba.com.loginbaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import baid.gcba.com.loginbaid.login.LoginActivity;
import baid.gcba.com.loginbaid.login.LoginManager;
import baid.gcba.com.loginbaid.login.RequestResult;
import baid.gcba.com.loginbaid.logout.LogoutActivity;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Sign-in, session calls and SSO logout of the BAId SDK against a local OpenID server (http, base URL from the setting). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaIdLoginTest {
    private static final String REALM = "auth/realms/miba/";
    private final MockWebServer server = new MockWebServer();
    private Application app;
    private String base;
    /**
     * Status of the discovery answer: 200 unless a test changes it before starting the login, as
     * the failed-discovery test does with 500.
     */
    private int discoveryStatus = 200;

    @Before
    public void setUp() throws Exception {
        // Routing by path suffix instead of queued responses lets the same token answer serve both
        // the code exchange and each refresh; any other path gets 404.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith(".well-known/openid-configuration")) {
                    // The document is built at dispatch time, after base is known, so every
                    // endpoint it lists points back at this server.
                    return new MockResponse().setResponseCode(discoveryStatus).setBody("{\"issuer\":\"" + base + "auth/realms/miba\","
                            + "\"authorization_endpoint\":\"" + base + REALM + "protocol/openid-connect/auth\","
                            + "\"token_endpoint\":\"" + base + REALM + "protocol/openid-connect/token\","
                            + "\"jwks_uri\":\"" + base + REALM + "protocol/openid-connect/certs\","
                            + "\"response_types_supported\":[\"code\"],\"subject_types_supported\":[\"public\"],"
                            + "\"id_token_signing_alg_values_supported\":[\"RS256\"]}");
                }
                // Every grant gets at-1 and rt-1 while the seeded session holds at-0 and rt-0, so
                // a request carrying at-1 shows that a token call happened first.
                if (path.endsWith("openid-connect/token")) {
                    return new MockResponse().setBody("{\"access_token\":\"at-1\",\"token_type\":\"Bearer\","
                            + "\"expires_in\":300,\"refresh_token\":\"rt-1\"}");
                }
                if (path.endsWith("openid-connect/logout")) {
                    return new MockResponse().setResponseCode(204);
                }
                if (path.endsWith("openid-connect/userinfo")) {
                    return new MockResponse().setBody("{\"email\":\"ana@example.com\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 lets the system pick a free port; the loopback address keeps the plain http URL
        // reachable.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        base = server.url("/").toString();
        // The SDK takes its base URL from this setting, so it is set before the Environment is
        // created below.
        System.setProperty("baid.base_url", base);
        app = RuntimeEnvironment.getApplication();
        BAIdSdk.context = app;
        BAIdSdk.environment = new Environment();
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so a later test does not inherit this server's URL.
        System.clearProperty("baid.base_url");
        server.shutdown();
    }

    /**
     * Polls for up to 10 s, idling the Robolectric main looper so posted callbacks run and
     * sleeping 20 ms between checks so network threads progress; the final assert fails with
     * "timed out" if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Saves a signed-in AuthState with access token at-0 and refresh token rt-0 in the sesionInfo
     * preferences under AUTH_STATE; commit writes synchronously, so the SDK sees it as soon as a
     * test calls it.
     */
    private void storeSession() {
        AuthorizationServiceConfiguration config = new AuthorizationServiceConfiguration(
                Uri.parse(base + REALM + "protocol/openid-connect/auth"), Uri.parse(base + REALM + "protocol/openid-connect/token"));
        AuthorizationResponse login = new AuthorizationResponse.Builder(new AuthorizationRequest.Builder(config,
                BAIdSdk.getAppToken(), "code", Uri.parse("baid.fenmetix.com.x://oauth2callback")).build()).setAuthorizationCode("c-0").build();
        // The code c-0 and the redirect only make the authorization response valid enough to build
        // the state; no request is sent here.
        AuthState state = new AuthState(login, new TokenResponse.Builder(login.createTokenExchangeRequest())
                .setAccessToken("at-0").setRefreshToken("rt-0").build(), null);
        app.getSharedPreferences("sesionInfo", 0).edit().putString("AUTH_STATE", state.jsonSerializeString()).commit();
    }

    @Test
    public void loginFetchesDiscoveryAndExchangesTheCodeForAStoredSession() throws Exception {
        com.calnelia.bataxi.passenger.JobSupport.installBrowser();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).create().get();
        // Discovery runs off the main thread, after which the activity starts AppAuth's management
        // activity for result; peek leaves that start in place for the next line to take.
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent management = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(AuthorizationManagementActivity.class.getName(), management.getComponent().getClassName());
        // Discovery is the first request the server records, fetched from the realm's well-known
        // path.
        assertEquals("/" + REALM + ".well-known/openid-configuration", server.takeRequest().getPath());

        // AppAuth's management activity opens the browser, then receives the redirect.
        ActivityController<AuthorizationManagementActivity> controller =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, management).create().resume();
        Uri authUri = shadowOf(controller.get()).getNextStartedActivity().getData();
        // The query is stripped so only the endpoint is compared: the browser is sent to the
        // authorization endpoint that discovery listed.
        assertEquals(base + REALM + "protocol/openid-connect/auth", authUri.buildUpon().clearQuery().build().toString());
        assertEquals("APP_TOKEN_PLACEHOLDER", authUri.getQueryParameter("client_id"));
        assertEquals("true", authUri.getQueryParameter("warmup"));
        // Echoing the request's state makes the redirect pass AppAuth's state check; c-1 is the
        // code the exchange must then send.
        Uri redirect = Uri.parse(authUri.getQueryParameter("redirect_uri") + "?code=c-1&state=" + authUri.getQueryParameter("state"));
        // Pausing, delivering the response intent and resuming imitates coming back from the
        // browser.
        controller.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, redirect)).resume();
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());

        // Handing the management result to the login activity starts the code exchange; the
        // activity finishes once the session is stored.
        login.onActivityResult(0, Activity.RESULT_OK, shadowOf(controller.get()).getResultIntent());
        waitFor(login::isFinishing);
        // The second recorded request is the token exchange; its form body must carry the
        // authorization_code grant and the code from the redirect.
        String tokenBody = server.takeRequest().getBody().readUtf8();
        assertTrue(tokenBody, tokenBody.contains("grant_type=authorization_code") && tokenBody.contains("code=c-1"));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotNull(shadowOf(login).getResultIntent());
        // at-1 comes only from the mock token answer, so the session was saved from the exchange.
        assertEquals("at-1", Sesion.getAuthState().getAccessToken());
    }

    @Test
    public void failedDiscoveryEndsTheLoginAsACancel() throws Exception {
        // Set before the activity is built so the first discovery call already fails.
        discoveryStatus = 500;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).create().get();
        waitFor(login::isFinishing);
        assertNull(shadowOf(login).getResultIntent());

        AtomicReference<String> outcome = new AtomicReference<>();
        CallbackManagerImpl callbackManager = new CallbackManagerImpl();
        LoginManager.getInstance().registerLoginCallback(callbackManager, new Recorder<Profile>(outcome));
        // Feeding the activity's result through a CallbackManagerImpl with a registered Recorder
        // shows what an app receives: onCancel, not onError.
        callbackManager.onActivityResult(0, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals("cancel", outcome.get());
    }

    @Test
    public void userInfoRefreshesTheTokenAndSendsItAsBearer() throws Exception {
        storeSession();
        AtomicReference<String> outcome = new AtomicReference<>();
        LoginManager.getInstance().getUserInfo(new Recorder<String>(outcome));
        // getUserInfo reports asynchronously, so the test waits until the Recorder writes an
        // outcome.
        waitFor(() -> outcome.get() != null);

        assertEquals("{\"email\":\"ana@example.com\"}", outcome.get());
        // The first request is a refresh with the seeded rt-0, sent before userinfo.
        String refresh = server.takeRequest().getBody().readUtf8();
        assertTrue(refresh, refresh.contains("grant_type=refresh_token") && refresh.contains("refresh_token=rt-0"));
        RecordedRequest userInfo = server.takeRequest();
        assertEquals("/" + REALM + "protocol/openid-connect/userinfo", userInfo.getPath());
        // The userinfo call carries at-1 from that refresh, not the stored at-0.
        assertEquals("Bearer at-1", userInfo.getHeader("Authorization"));
    }

    @Test
    public void logoutRefreshesTwiceAndPostsTheRefreshTokenToTheLogoutEndpoint() throws Exception {
        storeSession();
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class).create().get();
        waitFor(logout::isFinishing);

        assertEquals(RequestResult.OK.toRequestResult(), shadowOf(logout).getResultCode());
        // Four requests reach the server in all; the first three are taken without checks so that
        // only the last, the logout POST, is inspected.
        assertEquals(4, server.getRequestCount());
        server.takeRequest();
        server.takeRequest();
        server.takeRequest();
        RecordedRequest post = server.takeRequest();
        assertEquals("/" + REALM + "protocol/openid-connect/logout", post.getPath());
        // The body carries rt-0, the seeded refresh token, even though every token answer here
        // returns rt-1.
        assertEquals("client_id=APP_TOKEN_PLACEHOLDER&refresh_token=rt-0", post.getBody().readUtf8());
    }

    /** Records the outcome of a BAIdCallback as text. */
    private static final class Recorder<T> implements BAIdCallback<T> {
        /**
         * Written by whichever callback runs last; an AtomicReference because a callback may run
         * on another thread while waitFor polls it.
         */
        private final AtomicReference<String> outcome;

        Recorder(AtomicReference<String> outcome) {
            this.outcome = outcome;
        }

        @Override
        public void onError(BAIdException exception) {
            outcome.set("error " + exception.getMessage());
        }

        @Override
        public void onSuccess(T result) {
            // String.valueOf turns a null result into "null", so even an empty success ends a
            // waitFor on a non-null outcome.
            outcome.set(String.valueOf(result));
        }

        @Override
        public void onCancel() {
            outcome.set("cancel");
        }
    }
}
