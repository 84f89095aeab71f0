/*
 * Robolectric tests that point the three service URL properties of ApiManager at one local
 * MockWebServer, queue canned answers and drive CallejeroManager's address search, place search
 * and reverse geocoding. Each test checks both the request paths the server recorded and what
 * reached a recording view or callback. Answers arrive asynchronously, so every test calls waitFor
 * before asserting. The server serves its queue in order, so each test enqueues its answers in the
 * order the requests are made.
 */
package com.fenmetix.callejero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenmetix.callejero.api.ApiManager;
import com.fenmetix.callejero.model.AddressLocation;
import com.fenmetix.callejero.model.StandardizedAddress;
import com.fenmetix.callejero.ui.search.AddressSearchCallback;
import com.fenmetix.callejero.ui.search.AddressSearchPresenter;
import com.fenmetix.callejero.ui.search.AddressSearchView;
import com.fenmetix.callejero.ui.search.PlacesSearchCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The address search and the reverse geocoding answered by a local USIG "normalizar". */
@RunWith(RobolectricTestRunner.class)
public class CallejeroManagerTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Each view call is recorded as one word (plus the query for showAddresses), so one list
     * comparison checks both which calls happened and their order.
     */
    private final List<String> events = new ArrayList<>();
    private final List<StandardizedAddress> shown = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        // All three base URLs are the same server, so every request in a test, whatever the
        // service, takes the next answer from the one queue.
        System.setProperty(ApiManager.NORMALIZER_URL_PROPERTY, server.url("/").toString());
        System.setProperty(ApiManager.PLACES_URL_PROPERTY, server.url("/").toString());
        System.setProperty(ApiManager.COORDINATES_URL_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiManager.NORMALIZER_URL_PROPERTY);
        System.clearProperty(ApiManager.PLACES_URL_PROPERTY);
        System.clearProperty(ApiManager.COORDINATES_URL_PROPERTY);
        server.shutdown();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 5000 ms and returns quietly on timeout, so a result that never came
        // shows up as a failed assertion afterwards rather than as a timeout.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs the tasks posted to the main looper, which Robolectric otherwise leaves
            // pending; work delivered there would never run while this loop waits without it.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private AddressSearchPresenter presenter() {
        AddressSearchPresenter presenter = new AddressSearchPresenter(RuntimeEnvironment.getApplication());
        // Replaces the presenter's view with one that records into events and collects each shown
        // address into shown, which the tests then inspect.
        presenter.view = new AddressSearchView() {
            public void clearResults() { events.add("clear"); }
            public void showAddresses(String query, List<StandardizedAddress> addresses) { events.add("addresses " + query); shown.addAll(addresses); }
            public void showLoading() { events.add("loading"); }
            public void showEmptyResults() { events.add("empty"); }
            public void showNetworkError() { events.add("network"); }
        };
        return presenter;
    }

    @Test
    public void searchShowsTheCityAddressesOfTheAnswer() throws Exception {
        // Two normalised addresses: the first has cod_partido "caba", the second "vicente_lopez".
        // Only the first is expected to reach the view, so the second must be dropped. Coordinates
        // come as strings and must be parsed to doubles.
        server.enqueue(new MockResponse().setBody("{\"direccionesNormalizadas\":["
                + "{\"altura\":1000,\"cod_calle\":17071,\"cod_partido\":\"caba\",\"coordenadas\":{\"srid\":4326,\"x\":\"-58.3814\",\"y\":\"-34.6037\"},"
                + "\"direccion\":\"CORRIENTES AV. 1000, CABA\",\"nombre_calle\":\"CORRIENTES AV.\",\"nombre_partido\":\"CABA\",\"tipo\":\"calle_altura\"},"
                + "{\"altura\":1000,\"cod_calle\":99,\"cod_partido\":\"vicente_lopez\",\"coordenadas\":{\"x\":\"-58.47\",\"y\":\"-34.52\"},"
                + "\"direccion\":\"CORRIENTES 1000, Vicente Lopez\",\"nombre_calle\":\"CORRIENTES\",\"tipo\":\"calle_altura\"}],\"totalFull\":2}"));

        // The true flag shows up as geocodificar=true in the request path, with maxOptions=10
        // added.
        CallejeroManager.getInstance().searchAddresses("corrientes 1000", true, new AddressSearchCallback(presenter(), "corrientes 1000"));
        waitFor(() -> !events.isEmpty());

        RecordedRequest request = server.takeRequest();
        // The space of the query is sent percent-encoded as %20.
        assertEquals("/normalizar/?direccion=corrientes%201000&geocodificar=true&maxOptions=10", request.getPath());
        assertEquals("[addresses corrientes 1000]", events.toString());
        assertEquals(1, shown.size());
        StandardizedAddress address = shown.get(0);
        assertEquals("CORRIENTES AV. 1000, CABA", address.getFullAddress());
        assertEquals(17071, address.getStreetCode());
        // y holds the latitude (-34.6037) and x the longitude (-58.3814), each parsed from its
        // JSON string.
        assertEquals(-34.6037, address.getCoordinates().getY(), 1e-9);
        assertEquals(-58.3814, address.getCoordinates().getX(), 1e-9);
    }

    @Test
    public void searchAnsweredWithAnErrorShowsTheNetworkError() throws Exception {
        // A 500 status, so the search callback gets a failed HTTP answer.
        server.enqueue(new MockResponse().setResponseCode(500));

        CallejeroManager.getInstance().searchAddresses("corrientes", false, new AddressSearchCallback(presenter(), "corrientes"));
        waitFor(() -> !events.isEmpty());

        // The network error must be the only view call, with no loading or addresses before it.
        assertEquals("[network]", events.toString());
    }

    @Test
    public void placeIsShownWithItsCentroidConvertedToLongitudeAndLatitude() throws Exception {
        // Three answers taken in turn: the search result with the place id, the place's content
        // with a projected centroid, and the conversion of that centroid to longitude and
        // latitude.
        server.enqueue(new MockResponse().setBody("{\"instancias\":[{\"id\":\"cultura|1\",\"nombre\":\"Teatro Colon\"}],\"total\":1}"));
        server.enqueue(new MockResponse().setBody("{\"id\":\"cultura|1\",\"direccionNormalizada\":\"CERRITO 628\","
                + "\"ubicacion\":{\"centroide\":\"POINT (107838.8 102594.4)\",\"tipo\":\"Point\"},"
                + "\"contenido\":[{\"nombreId\":\"nombre\",\"valor\":\"Teatro Colon\"}]}"));
        // This body is wrapped in parentheses around the JSON, and the parser must still read x
        // and y from it.
        server.enqueue(new MockResponse().setBody("({\"tipo_resultado\":\"Ok\",\"resultado\":{\"x\":\"-58.383\",\"y\":\"-34.601\"}})"));

        CallejeroManager.getInstance().searchPlaces("teatro colon", new PlacesSearchCallback(presenter()));
        waitFor(() -> !events.isEmpty());

        assertEquals("/buscar/?texto=teatro%20colon", server.takeRequest().getPath());
        // The "|" of the id "cultura|1" is sent encoded as %7C.
        assertEquals("/getObjectContent/?id=cultura%7C1", server.takeRequest().getPath());
        // The two numbers of "POINT (107838.8 102594.4)" become x and y in that order, with
        // output=lonlat.
        assertEquals("/rest/convertir_coordenadas?x=107838.8&y=102594.4&output=lonlat", server.takeRequest().getPath());
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).isPlace());
        // The shown text joins the place name and direccionNormalizada with ", ".
        assertEquals("Teatro Colon, CERRITO 628", shown.get(0).getFullAddress());
        assertEquals(-58.383, shown.get(0).getCoordinates().getX(), 1e-9);
        assertEquals(-34.601, shown.get(0).getCoordinates().getY(), 1e-9);
    }

    @Test
    public void reverseGeocodeGivesTheAddressAtTheAskedPoint() throws Exception {
        // This answer has no coordenadas, so the result's coordinates can only come from the asked
        // location.
        server.enqueue(new MockResponse().setBody("{\"altura\":1000,\"cod_calle\":17071,\"cod_partido\":\"caba\","
                + "\"direccion\":\"CORRIENTES AV. 1000, CABA\",\"nombre_calle\":\"CORRIENTES AV.\",\"tipo\":\"calle_altura\"}"));
        AddressLocation location = new AddressLocation();
        location.setLongitude(-58.3814);
        location.setLatitude(-34.6037);
        // One-element arrays let the anonymous callback store its result where the waitFor lambda
        // and the asserts can read it.
        final StandardizedAddress[] found = new StandardizedAddress[1];
        final Throwable[] failed = new Throwable[1];

        CallejeroManager.getInstance().reverseGeocode(location, new LocationCallBack() {
            public void onAddressFound(StandardizedAddress address) { found[0] = address; }
            public void onError(Throwable throwable) { failed[0] = throwable; }
        });
        waitFor(() -> found[0] != null || failed[0] != null);

        // The point is sent as lng then lat, with no geocodificar or maxOptions.
        assertEquals("/normalizar/?lng=-58.3814&lat=-34.6037", server.takeRequest().getPath());
        assertNull(failed[0]);
        assertEquals("CORRIENTES AV. 1000, CABA", found[0].getFullAddress());
        assertEquals("caba", found[0].getDistrict());
        // Checked by identity: the result must carry the very AddressLocation that was passed in,
        // not a copy.
        assertTrue(found[0].getCoordinates() == location);
    }
}
