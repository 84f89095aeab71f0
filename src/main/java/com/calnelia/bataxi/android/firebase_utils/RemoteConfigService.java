/*
 * Process-wide holder for Firebase Remote Config and the backend base URL, reached through a
 * lazily created singleton. fetchRemoteConfig starts a fetch-and-activate and reports the outcome
 * through an Observable that emits the service itself on success or an error on failure. RxPusher
 * reads baseUrl from this same instance to build its auth endpoint.
 */
package com.calnelia.bataxi.android.firebase_utils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;

public class RemoteConfigService {

    public static RemoteConfigService instance;
    public          FirebaseRemoteConfig   firebaseRemoteConfig;

    public                  String baseUrl           = "https://backend.example";

    /**
     * Synchronized so that two threads calling at once cannot each create an instance.
     */
    public static synchronized RemoteConfigService getInstance() {
        if (instance == null) {
            instance = new RemoteConfigService();
        }

        return instance;
    }

    public final Observable<RemoteConfigService> fetchRemoteConfig() {
        // A PublishSubject does not replay, so only subscribers present when the task finishes see
        // the result, and it never signals completion.
        PublishSubject<RemoteConfigService> config = PublishSubject.create();

        // firebaseRemoteConfig must be assigned before this call, since it is dereferenced right
        // away.
        FirebaseRemoteConfig remoteConfig = this.firebaseRemoteConfig;
        // Fetch using the stored minimum fetch interval, then activate; subscribers receive the service.
        remoteConfig.fetchAndActivate().addOnSuccessListener(activated -> config.onNext(this))
                .addOnFailureListener(config::onError);

        return config;
    }

    /**
     * Called when the config settings given in PassengerApp are in place.
     */
    public final void onTaskComplete() {
        Timber.d("Remote config settings applied; base URL %s", baseUrl);
    }
}
