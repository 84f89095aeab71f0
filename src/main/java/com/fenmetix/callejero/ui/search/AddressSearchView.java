package com.fenmetix.callejero.ui.search;

import com.fenmetix.callejero.model.StandardizedAddress;

import java.util.List;

/**
 * Address search view definition.
 */
public interface AddressSearchView {

    /**
     * Clears the results list.
     */
    void clearResults();

    /**
     * Show a list of addresses.
     * @param addresses a list of addresses.
     */
    void showAddresses(String query, List<StandardizedAddress> addresses);

    /**
     * Show loading indicators.
     */
    void showLoading();

    /**
     * Show message for no results.
     */
    void showEmptyResults();

    /**
     * Show message for network issues.
     */
    void showNetworkError();

}
