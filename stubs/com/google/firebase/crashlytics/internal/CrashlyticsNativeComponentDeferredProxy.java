/*
 * Stand-in for Firebase Crashlytics' deferred native-component holder (firebase-crashlytics is not served): it keeps
 * the component once it becomes available.
 */
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeComponentDeferredProxy {
    public final AtomicReference<CrashlyticsNativeComponent> availableNativeComponent = new AtomicReference<>();
}
