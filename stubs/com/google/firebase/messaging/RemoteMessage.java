// Stand-in for RemoteMessage of com.google.firebase:firebase-messaging (no registry serves it): one
// FCM message, read from the extras it arrives with. Keys under "google." and "gcm." and the
// keys "from", "message_type" and "collapse_key" belong to FCM itself; the rest are the message's data.
// A message whose extras carry "gcm.n." or "gcm.notification." keys has a notification payload.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return Collections.unmodifiableMap(data);
    }

    /** Null for a data-only message. */
    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) {
                return new Notification();
            }
        }
        return null;
    }

    /** The notification payload of a message; the app only checks whether there is one. */
    public static class Notification {
        Notification() {
        }
    }
}
