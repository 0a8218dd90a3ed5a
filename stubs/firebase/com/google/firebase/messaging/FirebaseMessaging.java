/*
 * Stand-in for Firebase Cloud Messaging (firebase-messaging), which can't be
 * had here: the published library reaches Google's hosts at run time (Firebase Installations),
 * which no run of this project may do. Only what the app calls is here.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * Hands out the device's push token. There is no push service on this machine, so a token
 * request fails with an {@link IOException}, as it does on a device without Google Play services.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** A completed task that failed with IOException("SERVICE_NOT_AVAILABLE"). */
    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
