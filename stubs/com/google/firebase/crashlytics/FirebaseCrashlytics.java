// Stand-in for FirebaseCrashlytics of com.google.firebase:firebase-crashlytics (no registry serves it):
// no reports are sent. The custom keys, the user id and the log lines are kept in memory, where a test
// can read them, and written to the Android log.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = Collections.synchronizedMap(new HashMap<>());
    private final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    private volatile String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
        Log.d(TAG, "key " + key + " = " + value);
    }

    public void setUserId(String identifier) {
        userId = identifier;
        Log.d(TAG, "user " + identifier);
    }

    public void log(String message) {
        logs.add(message);
        Log.d(TAG, message);
    }

    /** The custom keys set so far (read by tests). */
    public Map<String, String> getCustomKeys() {
        return new HashMap<>(customKeys);
    }

    /** The user id last set (read by tests). */
    public String getUserId() {
        return userId;
    }

    /** The log lines so far, oldest first (read by tests). */
    public List<String> getLogs() {
        return new ArrayList<>(logs);
    }
}
