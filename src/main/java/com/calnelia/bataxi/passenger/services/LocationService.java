/*
 * Keeps a private, fixed map camera position at zoom 15, built once when the class loads.
 */
package com.calnelia.bataxi.passenger.services;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class LocationService {
    // ===========================================================
    // Constants
    // ===========================================================

    private static final float ZOOM_CITY = 15.0f;

    /**
     * Targets one hard-coded coordinate pair at ZOOM_CITY; because it is static and final, it is
     * built once and shared.
     */
    private static final CameraPosition cameraCity = new CameraPosition.Builder()
        .target(new LatLng(-34.608055555556, -58.370277777778))
        .zoom(ZOOM_CITY)
        .build();
}
