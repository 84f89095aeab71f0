/*
 * Holds a single OkHttpClient for geolocation work, supplied through the constructor and exposed
 * as a public final field.
 */
package com.calnelia.bataxi.passenger.services;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;

public final class GeolocationService {
    // ===========================================================
    // Fields
    // ===========================================================
    @NonNull
    public final OkHttpClient client;

    // ===========================================================
    // Constructors
    // ===========================================================
    public GeolocationService(@NonNull OkHttpClient client) {
        // Stored as given; the field is final, so the client cannot be replaced after
        // construction.
        this.client = client;
    }

}
