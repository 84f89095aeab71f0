package com.fenmetix.callejero.ui.search;

import com.fenmetix.callejero.CallejeroManager;
import com.fenmetix.callejero.model.StandardizedAddress;
import com.fenmetix.callejero.model.places.Places;
import com.fenmetix.callejero.model.places.PlacesObjectContent;
import com.fenmetix.callejero.ui.LocationCallBackPlaces;
import com.fenmetix.callejero.ui.LocationCallbackPlacesObjectCntent;

/**
 * Receives the places of one search, asks each place's content, and adds each place to the
 * presenter's results as an address of type "lugar".
 */
public class PlacesSearchCallback implements LocationCallBackPlaces, LocationCallbackPlacesObjectCntent {

    public final AddressSearchPresenter presenter;

    public PlacesSearchCallback(AddressSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPlacesFound(Places places) {
        for (Places.Instance place : places.getInstances()) {
            CallejeroManager.getInstance().getPlaceContent(place.getId(), this);
        }
    }

    @Override
    public void onObjectContentFound(PlacesObjectContent content) {
        StandardizedAddress place = new StandardizedAddress();
        place.setType(StandardizedAddress.TYPE_PLACE);
        place.setName(content.getName());
        place.setAddress(content.getAddress());
        place.setCoordinates(content.getCoordinates());
        presenter.results.add(place);
        // The query is not kept here: a list shown first by a place has no bold terms.
        presenter.showResults("");
    }

    /**
     * A failed place lookup shows the network error only when nothing was found at all.
     */
    @Override
    public void onError() {
        if (presenter.view != null && presenter.results.isEmpty()) {
            presenter.view.showNetworkError();
        }
    }
}
