/*
 * Turns Google Maps camera-idle callbacks into an RxJava stream. Each time the camera settles, the
 * current camera target is pushed to the emitter, or null when the MapView has no map set yet.
 */
package com.calnelia.bataxi.passenger.screens.home.map;

import com.google.android.gms.maps.GoogleMap;

import io.reactivex.ObservableEmitter;

public final class MapCameraIdleEmitter implements GoogleMap.OnCameraIdleListener {
    public final MapView mapView;
    public final ObservableEmitter emitter;

    @Override
    public void onCameraIdle() {
        GoogleMap googleMap = mapView.googleMap;
        emitter.onNext(googleMap != null ? googleMap.getCameraPosition().target : null);
        // userMovedCamera is cleared only after onNext, so subscribers still see it as true.
        mapView.userMovedCamera = false;
    }

    public MapCameraIdleEmitter(final MapView mapView, final ObservableEmitter emitter) {
        this.mapView = mapView;
        this.emitter = emitter;
    }
}
