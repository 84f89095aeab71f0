/*
 * The client is built with the same generated injection factories the app uses, their suppliers
 * filled by lambdas, after the remote config singleton's baseUrl is pointed at a local
 * MockWebServer. The WSInterceptor is a field shared by the client and the tests, so a test sets
 * the token on it and watches its unauthorized subject. tearDown clears the singleton so its base
 * URL does not reach other tests.
 */
package com.calnelia.bataxi.android.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.calnelia.bataxi.android.firebase_utils.RemoteConfigService;
import com.calnelia.bataxi.application.WSInterceptor;
import com.calnelia.bataxi.domain.entities.Address;
import com.calnelia.bataxi.domain.entities.TripEstimation;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.injection.modules.NetModule;
import com.calnelia.bataxi.passenger.injection.modules.NetModule_ProvideFilteredHttpLoggingInterceptorFactory;
import com.calnelia.bataxi.passenger.injection.modules.NetModule_ProvideGsonFactory;
import com.calnelia.bataxi.passenger.injection.modules.NetModule_ProvideWSRetrofitFactory;
import com.calnelia.bataxi.passenger.injections.modules.EnvironmentModule;
import com.calnelia.bataxi.passenger.injections.modules.EnvironmentModule_ProvideOkHttpClientBuilderFactory;
import com.calnelia.bataxi.passenger.webservice.passenger.PassengerRetrofitService;
import com.calnelia.bataxi.passenger.webservice.trip_estimation.TripEstimationRetrofitService;
import com.google.gson.Gson;

import io.reactivex.observers.TestObserver;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;

/**
 * The backend client as the injection factories build it (WSInterceptor, DomainInterceptor,
 * logging), with the remote config base URL pointing at a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendClientTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * One instance is handed to the client factory below, so a token set here applies to every
     * later request.
     */
    private final WSInterceptor wsInterceptor = new WSInterceptor();
    private Retrofit retrofit;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Set before the client is built, so the backend requests reach this server.
        RemoteConfigService.getInstance().baseUrl = "http://127.0.0.1:" + server.getPort();
        NetModule netModule = new NetModule();
        // Each argument is a supplier: the shared WSInterceptor, a new DomainInterceptor, and
        // NetModule's logging interceptor cast to its concrete type.
        OkHttpClient client = new EnvironmentModule_ProvideOkHttpClientBuilderFactory(new EnvironmentModule(),
                () -> wsInterceptor, DomainInterceptor::new,
                () -> (FilteredHttpLoggingInterceptor) new NetModule_ProvideFilteredHttpLoggingInterceptorFactory(netModule).get()).get();
        // Retrofit gets this client and NetModule's Gson, which maps the snake_case answer below
        // onto the entity.
        retrofit = (Retrofit) new NetModule_ProvideWSRetrofitFactory(netModule, () -> client,
                () -> (Gson) new NetModule_ProvideGsonFactory(netModule).get()).get();
    }

    @After
    public void tearDown() throws Exception {
        RemoteConfigService.instance = null;
        server.shutdown();
    }

    @Test
    public void tripEstimationGoesToTheConfiguredBaseUrlWithTheToken() throws Exception {
        wsInterceptor.setToken("tok-1");
        // The estimate comes wrapped in a "response" object; distance 5200 m and duration 900 s
        // must come back in the entity's distance and duration.
        server.enqueue(new MockResponse().setBody("{\"response\":{\"distance_in_meters\":5200,"
                + "\"duration_in_seconds\":900,\"minimum_rate\":1500.5,\"maximum_rate\":1800,"
                + "\"coordinates_hash\":\"abc\"}}"));

        // blockingFirst waits for the answer, so the request is already recorded when takeRequest
        // runs.
        TripEstimation estimation = new TripEstimationRetrofitService(retrofit).estimate(
                new Address("Corrientes 1000", -34.60, -58.38, true),
                new Address("Cabildo 2000", -34.56, -58.45, true)).blockingFirst();

        RecordedRequest request = server.takeRequest();
        assertEquals("/1/estimations/trip", request.getRequestUrl().encodedPath());
        // The origin text travels as the from_address[text] query parameter.
        assertEquals("Corrientes 1000", request.getRequestUrl().queryParameter("from_address[text]"));
        // The token set above is sent as a Bearer header.
        assertEquals("Bearer tok-1", request.getHeader("Authorization"));
        assertEquals(5200, estimation.distance);
        assertEquals(900, estimation.duration);
    }

    @Test
    public void unauthorizedAnswerWhileLoggedInReachesTheLogOutPath() {
        // Subscribed once so both phases below are checked against the same stream.
        TestObserver<Nothing> unauthorized = wsInterceptor.getUnauthorizedSubject().test();
        PassengerRetrofitService passengerService = new PassengerRetrofitService(retrofit);

        // Without a token a 401 is only the request's error.
        server.enqueue(new MockResponse().setResponseCode(401));
        // assertError straight after test() holds only because the call finishes during
        // subscription.
        passengerService.getPassenger().test().assertError(retrofit2.HttpException.class);
        unauthorized.assertNoValues();

        // With a token set, the next 401 also emits Nothing.INSTANCE on the unauthorized subject,
        // besides the request's own error.
        wsInterceptor.setToken("expired");
        server.enqueue(new MockResponse().setResponseCode(401));
        passengerService.getPassenger().test().assertError(retrofit2.HttpException.class);
        unauthorized.assertValue(Nothing.INSTANCE);
    }
}
