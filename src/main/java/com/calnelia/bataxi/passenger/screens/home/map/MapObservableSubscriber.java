/*
 * Builds the two map observables and also listens for camera-move starts. Index 0 finds the map
 * fragment and waits for the map, which MapReadyEmitter delivers. Any other index, used once the
 * map is set, forwards camera-idle events until the subscription is disposed.
 */
package com.calnelia.bataxi.passenger.screens.home.map;

import androidx.appcompat.app.AppCompatActivity;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public final class MapObservableSubscriber implements ObservableOnSubscribe, GoogleMap.OnCameraMoveStartedListener {
    public final MapView mapView;
    public final int caseIndex;

    @Override
    public void subscribe(final ObservableEmitter emitter) {
        switch (caseIndex) {
            // The view's context must be an AppCompatActivity hosting a MapFragment under
            // R.id.map, or the casts throw.
            case 0:
                ((MapFragment) ((AppCompatActivity) mapView.getContext()).getFragmentManager().findFragmentById(R.id.map))
                        .getMapAsync(new MapReadyEmitter(mapView, emitter));
                break;

            default:
                mapView.googleMap.setOnCameraIdleListener(new MapCameraIdleEmitter(mapView, emitter));
                // Disposing the stream removes the idle listener, so the map stops calling into a
                // finished emitter.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        mapView.googleMap.setOnCameraIdleListener(null);
                    }
                });
                break;

        }
    }

    @Override
    public void onCameraMoveStarted(final int reason) {
        this.mapView.userMovedCamera = true;
    }

    public MapObservableSubscriber(final MapView mapView, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.mapView = mapView;
    }

}
