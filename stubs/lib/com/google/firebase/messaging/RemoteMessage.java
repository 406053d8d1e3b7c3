/*
 * Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.RemoteMessage
 * (firebase-messaging cannot run here; see FirebaseMessaging): a push message as its extras
 * arrive, its sender and its data pairs.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The sender: "/topics/NAME" for a topic message. */
    public String getFrom() {
        return bundle.getString("from");
    }

    /** The message's own key/value pairs, without the keys the messaging service adds. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals("from") && !key.equals("message_type")
                    && !key.equals("collapse_key") && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
