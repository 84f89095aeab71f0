/*
 * Sends analytics events through firebaseAnalytics, reached by a lazily created static instance.
 * Both log methods lower-case the event name and replace spaces with underscores, so "Trip
 * Requested" is logged as "trip_requested". firebaseAnalytics must be set before either method is
 * called.
 */
package com.fenmetix.tracker;

import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.List;

public class TrackerGcbaManager extends Application {

    public static TrackerGcbaManager instance;
    public FirebaseAnalytics firebaseAnalytics;


    public static TrackerGcbaManager getInstance()
    {
        if(instance == null){
            instance = new TrackerGcbaManager();
        }
        return instance;
    }

    public final void logEvent(final String event){
        Bundle params = new Bundle();
        String parsedValue  = event.toLowerCase().replace(" ","_");
        firebaseAnalytics.logEvent(parsedValue, params);
    }

    public final void logEventWithParams(final String event, final List<String[]> params){
        Bundle bundle = new Bundle();
        HashMap<String, String> parameters = new HashMap<>();
        for (int i = 0; i < params.size(); i++){
            // Each array holds a key at index 0 and a value at index 1. A null counts as empty,
            // and a pair with an empty key or value is dropped. A repeated key keeps its last
            // value, since putString overwrites.
            String key = params.get(i)[0] != null ? params.get(i)[0] : "";
            String value = params.get(i)[1] != null ?  params.get(i)[1]: "";
            if(!key.isEmpty() && !value.isEmpty()){
                bundle.putString(key,value);
                parameters.put(key,value);
            }
        }
        String parsedValue  = event.toLowerCase().replace(" ","_");
        firebaseAnalytics.logEvent(parsedValue, bundle);
    }
}
