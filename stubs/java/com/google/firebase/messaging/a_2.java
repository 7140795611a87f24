// Stand-in for Firebase Messaging's shrunk token store type: the messaging token kept per app install.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class a_2 {
    private final SharedPreferences store;

    public a_2(Context context) {
        this.store = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    /** The install's token, made on first use. */
    public synchronized String token() {
        String token = store.getString("token", null);
        if (token == null) {
            token = "fcm-" + UUID.randomUUID();
            store.edit().putString("token", token).apply();
        }
        return token;
    }
}
