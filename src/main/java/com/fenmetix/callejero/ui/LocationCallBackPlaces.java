package com.fenmetix.callejero.ui;

import com.fenmetix.callejero.model.places.Places;

/**
 * Callback that delivers places.
 */
public interface LocationCallBackPlaces {

    /**
     * Success callback with the places found.
     *
     * @param feature places
     */
    void onPlacesFound(Places feature);

    /**
     * Error callback.
     */
    void onError();
}
