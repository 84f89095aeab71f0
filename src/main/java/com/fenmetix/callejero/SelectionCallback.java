package com.fenmetix.callejero;

import com.fenmetix.callejero.model.StandardizedAddress;

/**
 * How the address search screen ended, as its caller registered it in CallejeroManager.callbacks
 * under the request id.
 */
public interface SelectionCallback {

    /**
     * An address or place was chosen (RESULT_OK).
     */
    void onSuccess(StandardizedAddress address);

    /**
     * The pin row was chosen instead of an address (result 15001): the caller picks on the map.
     */
    void onFailure();

    /**
     * The screen was left without a choice (RESULT_CANCELED).
     */
    void onCancel();

    /**
     * The current-location label was chosen (result 15002).
     */
    void onCurrentLocation();
}
