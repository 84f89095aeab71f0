/*
 * Stand-in for Firebase Crashlytics' internal Logger (firebase-crashlytics is not served): the members the app's
 * merged callback holders call, writing to the Android log under the tag "FirebaseCrashlytics".
 */
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public final class Logger {
    private static final Logger LOGGER = new Logger();
    private static final String TAG = "FirebaseCrashlytics";

    public static Logger getLogger() {
        return LOGGER;
    }

    public void d(String message) {
        Log.d(TAG, message);
    }

    public void w(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }
}
