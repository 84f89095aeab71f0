/*
 * Stand-in for Firebase Crashlytics' native-crash component type (firebase-crashlytics is not served); the app's
 * merged callback holder only hands one on.
 */
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}
