/*
 * Stand-in for Firebase Remote Config's fetch handler types (firebase-config is not served): the fetch response
 * that the app's merged callback holder passes on.
 */
package com.google.firebase.remoteconfig.internal;

import java.util.Map;

public final class ConfigFetchHandler {
    public static final class FetchResponse {
        public final Map<String, String> values;

        public FetchResponse(Map<String, String> values) {
            this.values = values;
        }
    }
}
