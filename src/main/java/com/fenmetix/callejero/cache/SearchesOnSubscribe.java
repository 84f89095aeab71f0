/*
 * Turns the cached recent searches into one emitted list. `call` reads the JSON through
 * `CacheManager.getSearches`, maps each entry of "searchs" with `fromJson` and hands the full list
 * to the subscriber before completing, so nothing is emitted until the whole array has been read.
 */
package com.fenmetix.callejero.cache;

import com.fenmetix.callejero.model.StandardizedAddress;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits the recent searches kept by the cache manager once, newest first, then completes.
 */
public class SearchesOnSubscribe implements Observable.OnSubscribe<List<StandardizedAddress>> {

    public final CacheManager cacheManager;

    public SearchesOnSubscribe(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    @Override
    public void call(Subscriber<? super List<StandardizedAddress>> subscriber) {
        List<StandardizedAddress> searches = new ArrayList<>();
        JSONObject cached = cacheManager.getSearches();
        try {
            // Unreadable cache text counts as no recent searches.
            if (cached != null) {
                // A missing "searchs" array, or an entry that is not an object, throws here, so
                // the subscriber gets `onError` and never `onNext` or `onCompleted`.
                JSONArray entries = cached.getJSONArray("searchs");
                for (int i = 0; i < entries.length(); i++) {
                    searches.add(cacheManager.fromJson(entries.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            subscriber.onError(e);
            return;
        }
        subscriber.onNext(searches);
        subscriber.onCompleted();
    }
}
