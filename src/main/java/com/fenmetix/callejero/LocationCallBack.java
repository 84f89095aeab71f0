package com.fenmetix.callejero;

import com.fenmetix.callejero.model.StandardizedAddress;

/**
 * Answer of a reverse geocoding (CallejeroManager.reverseGeocode): the address found at a point, or
 * the error that stopped the lookup.
 */
public interface LocationCallBack {

    void onAddressFound(StandardizedAddress address);

    void onError(Throwable throwable);
}
