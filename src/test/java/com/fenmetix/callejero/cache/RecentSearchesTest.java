package com.fenmetix.callejero.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenmetix.callejero.model.AddressLocation;
import com.fenmetix.callejero.model.StandardizedAddress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;

/** J7: the recent searches are kept on the device and read back in the order kept. */
@RunWith(RobolectricTestRunner.class)
public class RecentSearchesTest {

    @Test
    public void keptSearchesAreReadBackInOrder() throws Exception {
        CacheManager cache = new CacheManager(RuntimeEnvironment.getApplication());
        StandardizedAddress place = new StandardizedAddress();
        place.setType(StandardizedAddress.TYPE_PLACE);
        place.setName("Teatro Colon");
        place.setAddress("CERRITO 628");
        AddressLocation point = new AddressLocation();
        point.setLongitude(-58.383);
        point.setLatitude(-34.601);
        place.setCoordinates(point);
        StandardizedAddress street = new StandardizedAddress();
        street.setType(StandardizedAddress.TYPE_STREET);
        street.setStreetName("CORRIENTES AV.");
        street.setStreetCode(17071);

        JSONObject searches = cache.getSearches();
        assertEquals(0, searches.getJSONArray("searchs").length());
        searches.put("searchs", new JSONArray().put(cache.toJson(place)).put(cache.toJson(street)));
        cache.saveSearches(searches.toString());

        List<StandardizedAddress> readBack = new ArrayList<>();
        Observable.create(new SearchesOnSubscribe(new CacheManager(RuntimeEnvironment.getApplication()))).subscribe(readBack::addAll);

        assertEquals(2, readBack.size());
        assertTrue(readBack.get(0).isPlace());
        assertEquals("Teatro Colon, CERRITO 628", readBack.get(0).getFullAddress());
        assertEquals(-34.601, readBack.get(0).getCoordinates().getY(), 1e-9);
        assertTrue(readBack.get(1).isIncomplete());
        assertEquals("CORRIENTES AV.", readBack.get(1).getName());
        assertEquals(17071, readBack.get(1).getStreetCode());
    }
}
