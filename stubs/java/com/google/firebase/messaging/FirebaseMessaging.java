// Stand-in for Firebase Messaging (com.google.firebase:firebase-messaging): no push service; the token is one
// made per install and kept on the device. Members as the code calls them: m the token store, b the optional
// instance-id token source, h the executor the token is fetched on.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import iid.TokenSource;

public class FirebaseMessaging {
    public static a_2 m;
    private static FirebaseMessaging instance;

    public final TokenSource b;
    public final Executor h;

    private FirebaseMessaging(FirebaseApp app) {
        this.b = null;
        this.h = Executors.newSingleThreadExecutor();
        m = new a_2(app.getApplicationContext());
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (instance == null) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    public String blockingGetToken() {
        // Returns a random id kept on the device, not a token issued by Firebase Cloud Messaging.
        return m.token();
    }
}
