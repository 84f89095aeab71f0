/*
 * Wraps the Google Play services fused location client, obtained once from the context at
 * construction, and exposes the last known position as an RxJava Observable of LatLng.
 * getLastLocation builds the stream through an EmitterDispatcher created with this provider and
 * selector 11. The nested classes supply a Disposable and a LocationCallback for location updates.
 */
package com.calnelia.bataxi.android.services;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.fenmetix.callejero.ui.EmitterDispatcher;
import com.calnelia.bataxi.domain.entities.LatLng;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class FusedLocationProvider implements LocationProvider, LocationUpdatesProvider {

    public static class LocationUpdatedDisposable implements Disposable {

        @Override
        public final void dispose() {
            throw null;
        }

        @Override
        public final boolean isDisposed() {
            return false;
        }
    }

    public static class LocationUpdatedCallback extends LocationCallback {

        @Override
        public final void onLocationResult(LocationResult locationResult) {
            Location lastLocation = locationResult.getLastLocation();
            lastLocation.getLatitude();
            lastLocation.getLongitude();
            throw null;
        }
    }

    @NotNull public final FusedLocationProviderClient locationClient;

    //
    // Creation
    //

    public FusedLocationProvider(@NotNull Context context) {
        // The client is created once here and reused for every request made through this provider.
        this.locationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    //
    // Location Provider API
    //

    @Override
    public final Observable<LatLng> getLastLocation() {
        // The cast makes the stream fail with ClassCastException if the emitter ever produces
        // anything other than a LatLng.
        return Observable.create(new EmitterDispatcher(this, 11)).cast(LatLng.class);
    }
}
