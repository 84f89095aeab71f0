package com.fenmetix.callejero.ui;

import com.fenmetix.callejero.model.places.PlacesObjectContent;

/**
 * Delivers one place's content, or signals failure without details.
 */
public interface LocationCallbackPlacesObjectCntent {

    /**
     * Success callback with the content found.
     *
     * @param feature place content
     */
    public void onObjectContentFound(PlacesObjectContent feature);

    /**
     * Error callback.
     */
    void onError();
}
