/*
 * Contract for getting the device's last known position as an Observable of LatLng.
 */
package com.calnelia.bataxi.android.services;

import com.calnelia.bataxi.domain.entities.LatLng;

import io.reactivex.Observable;

public interface LocationProvider {

    //
    // Public Interface
    //

    Observable<LatLng> getLastLocation();
}
