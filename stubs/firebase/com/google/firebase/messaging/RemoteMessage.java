/*
 * Stand-in for Firebase Cloud Messaging (firebase-messaging), which can't be
 * had here: the published library reaches Google's hosts at run time. A message carries what the
 * sender (here a test) hands in.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A received push message: its data payload is every string extra of the bundle it came in. */
public class RemoteMessage {

    private final Map<String, String> data = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) data.put(key, (String) value);
        }
    }

    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }
}
