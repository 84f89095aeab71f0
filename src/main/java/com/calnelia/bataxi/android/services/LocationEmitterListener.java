/*
 * Adapts a Play services task result to an RxJava emitter. On success with a Location, it emits
 * exactly one LatLng and completes. A null location or a failure both end the stream with
 * LocationNotFoundException, so subscribers cannot tell the two cases apart.
 */
package com.calnelia.bataxi.android.services;

import android.location.Location;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.calnelia.bataxi.android.utils.LocationNotFoundException;
import com.calnelia.bataxi.domain.entities.LatLng;

import io.reactivex.ObservableEmitter;

// ---------------------------------- (location provider) Helper Classes ----------------------------------
public final class LocationEmitterListener implements OnSuccessListener, OnFailureListener {

    //
    // Fields
    //

    public final FusedLocationProvider provider;
    /**
     * Raw type, so onNext accepts any object. Subscribers expect LatLng values.
     */
    public final ObservableEmitter emitter;

    //
    // Constructors
    //

    public LocationEmitterListener(FusedLocationProvider provider, ObservableEmitter emitter) {
        this.provider = provider;
        this.emitter = emitter;
    }

    //
    // Behaviors
    //

    @Override
    public final void onSuccess(Object o) {
        Location location = (Location) o;
        // A task can succeed with a null Location. This is turned into the same error as a failure
        // instead of emitting null, which RxJava does not allow.
        if (location == null) {
            this.emitter.onError(new LocationNotFoundException());
        } else {
            this.emitter.onNext(new LatLng(location.getLatitude(), location.getLongitude()));
            // Completing after one value makes this a single-shot stream.
            this.emitter.onComplete();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // The original exception is not attached, so its cause is not passed downstream.
        this.emitter.onError(new LocationNotFoundException());
    }
}
