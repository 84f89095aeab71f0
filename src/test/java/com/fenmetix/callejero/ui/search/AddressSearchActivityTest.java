/*
 * Robolectric tests of AddressSearchActivity, opened with a request id of 5555 and the pin row
 * turned on, with its searches answered by a local MockWebServer. Typing an address fills the
 * result list. Choosing a row ends the activity with a result intent and stores the choice in
 * CacheManager's recent searches under the "searchs" array. The tests check that result and how
 * repeated choices are ordered in that array.
 */
package com.fenmetix.callejero.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenmetix.callejero.api.ApiManager;
import com.fenmetix.callejero.cache.CacheManager;
import com.fenmetix.callejero.model.StandardizedAddress;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Typing an address, choosing it and getting it back; the recent searches kept on the way. */
@RunWith(RobolectricTestRunner.class)
public class AddressSearchActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Only the normaliser URL is redirected, since only address searches are made here.
        System.setProperty(ApiManager.NORMALIZER_URL_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiManager.NORMALIZER_URL_PROPERTY);
        server.shutdown();
    }

    /**
     * Pumps the main looper every 10 ms for at most 5000 ms, returning without failing on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static AddressSearchActivity open() {
        // The request id must come back unchanged in the result. _SHOW_PIN_ adds a pin row after
        // the addresses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressSearchActivity.class)
                .putExtra("_REQUEST_ID_DATA_", 5555).putExtra("_SHOW_PIN_", true);
        // setup() takes the activity through creation and resume, so its views exist before the
        // test touches them.
        return Robolectric.buildActivity(AddressSearchActivity.class, intent).setup().get();
    }

    /**
     * Builds an address with only its text and street code, enough to be stored as a recent
     * search.
     */
    private static StandardizedAddress address(String text, int streetCode) {
        StandardizedAddress address = new StandardizedAddress();
        address.setAddress(text);
        address.setStreetCode(streetCode);
        return address;
    }

    @Test
    public void typedAddressIsChosenAndReturned() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"direccionesNormalizadas\":[{\"cod_calle\":17071,\"cod_partido\":\"caba\","
                + "\"coordenadas\":{\"x\":\"-58.3814\",\"y\":\"-34.6037\"},\"direccion\":\"CORRIENTES AV. 1000, CABA\","
                + "\"nombre_calle\":\"CORRIENTES AV.\",\"tipo\":\"calle_altura\"}]}"));
        AddressSearchActivity activity = open();

        // The query is not submitted (false), so the search has to start from the text change
        // alone.
        activity.searchView.setQuery("corrientes 1000", false);
        waitFor(() -> activity.resultsList.getAdapter() != null && activity.resultsList.getAdapter().getCount() == 2);
        // The address row, then the pin row.
        assertEquals(2, activity.resultsList.getAdapter().getCount());
        // Row 0 is the address row, so clicking it returns that address.
        activity.resultsList.performItemClick(null, 0, 0);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(5555, result.getIntExtra("_REQUEST_ID_DATA_", 0));
        StandardizedAddress chosen = result.getParcelableExtra("_STANDARDIZED_ADDRESS_DATA_");
        assertEquals("CORRIENTES AV. 1000, CABA", chosen.getFullAddress());
        assertEquals(-34.6037, chosen.getCoordinates().getY(), 1e-9);
        // The choice is kept as one JSON entry whose street_code matches the chosen address.
        JSONArray kept = new CacheManager(activity).getSearches().getJSONArray("searchs");
        assertEquals(1, kept.length());
        assertEquals(17071, kept.getJSONObject(0).getInt("street_code"));
    }

    @Test
    public void rechosenAddressMovesToTheFrontOfTheRecentSearches() throws Exception {
        open().returnSelectedAddress(address("A", 1));
        open().returnSelectedAddress(address("B", 2));
        // Choosing A again leaves two entries, not three, with A moved ahead of B.
        open().returnSelectedAddress(address("A", 1));

        JSONArray kept = new CacheManager(RuntimeEnvironment.getApplication()).getSearches().getJSONArray("searchs");
        assertEquals(2, kept.length());
        assertEquals("A", kept.getJSONObject(0).getString("address"));
        assertEquals("B", kept.getJSONObject(1).getString("address"));
    }

    @Test
    public void pinRowEndsWithTheMapSelectionCode() {
        AddressSearchActivity activity = open();
        // With an empty list, the pin row is the only row, at position 0.
        activity.showAddresses("", new java.util.ArrayList<>());

        activity.resultsList.performItemClick(null, 0, 0);

        // Choosing the pin row ends with result code 15001 rather than RESULT_OK, still with a
        // result intent.
        assertEquals(15001, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent());
    }
}
