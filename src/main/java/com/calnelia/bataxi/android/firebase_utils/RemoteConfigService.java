package com.calnelia.bataxi.android.firebase_utils;

import app.callbacks.CallbackDispatcher;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.a_2;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.b_2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Lazily created, process-wide holder for the Firebase remote config and the backend base URL.
 */
public class RemoteConfigService {

    public static RemoteConfigService instance;
    /**
     * Must be assigned before fetchRemoteConfig runs, because it is dereferenced there without a
     * null check.
     */
    public          FirebaseRemoteConfig   remoteConfig;

    /**
     * RxPusher reads this once, in its constructor, to build its auth URL.
     */
    public                  String baseUrl           = "https://backend.example";

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized RemoteConfigService getInstance() {
        if (instance == null) {
            instance = new RemoteConfigService();
        }

        return instance;
    }

    /**
     * A PublishSubject drops anything emitted before a subscriber attaches, so subscribe to the
     * result right away.
     */
    public final Observable<RemoteConfigService> fetchRemoteConfig() {
        PublishSubject<RemoteConfigService> config = PublishSubject.create();

        FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        ConfigFetchHandler fetchHandler = remoteConfig.f;
        // Fetch using the stored minimum fetch interval
        long minimumFetchInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.j);
        fetchHandler.f.b().j(fetchHandler.c, new b_2(fetchHandler, minimumFetchInterval)).q(CallbackDispatcher.FETCH_RESPONSE_TASK).r(remoteConfig.b, new a_2(remoteConfig)).f(new f_2(this, config, 3));

        return config;
    }
}
