package com.fenmetix.callejero.ui.search;

import android.content.Context;

import com.fenmetix.callejero.cache.CacheManager;
import com.fenmetix.callejero.model.StandardizedAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the address search screen: the results of the current search (addresses and places
 * share one list), the recent-searches cache and the attached view (null while paused).
 */
public class AddressSearchPresenter {

    public final CacheManager cacheManager;
    public List<StandardizedAddress> results = new ArrayList<>();
    public AddressSearchView view;

    public AddressSearchPresenter(Context context) {
        this.cacheManager = new CacheManager(context);
    }

    /**
     * Shows the results found so far, or the empty message when there are none.
     */
    public void showResults(String query) {
        if (view == null) {
            return;
        }
        if (results.isEmpty()) {
            view.showEmptyResults();
        } else {
            view.showAddresses(query, results);
        }
    }
}
