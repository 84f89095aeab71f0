/*
 * Completes the map-ready stream once Google Maps hands over its map. It stores the map on the
 * MapView, hooks camera-move starts, then emits a single Nothing and completes.
 */
package com.calnelia.bataxi.passenger.screens.home.map;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.ObservableEmitter;

public final class MapReadyEmitter implements OnMapReadyCallback {
    public final MapView mapView;
    public final ObservableEmitter emitter;

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // This must come first, because the camera-idle stream and MapCameraIdleEmitter read
        // mapView.googleMap.
        mapView.googleMap = googleMap;
        // The map's UI settings stay at their defaults.
        mapView.googleMap.setOnCameraMoveStartedListener(new MapObservableSubscriber(mapView, 2));
        // Calling onComplete right after onNext makes this a one-shot signal.
        emitter.onNext(Nothing.INSTANCE);
        emitter.onComplete();
    }
    public MapReadyEmitter(final MapView mapView, final ObservableEmitter emitter) {
        this.mapView = mapView;
        this.emitter = emitter;
    }
}
