package com.galnoto.dorrotro.firebase;

import android.content.Context;

/**
 * The Firebase session that AppController opens when the config enables Firebase.
 */
public class FirebaseSession implements FirebaseHelper {

    private final Context context;
    private final long sessionStart;

    public FirebaseSession(Context context, long timestampMS) {
        this.context = context;
        this.sessionStart = timestampMS;
    }

    /** The remote flags last fetched for this app, kept in its preferences. */
    @Override
    public boolean getBoolean(String key) {
        return context.getSharedPreferences("firebase_remote_config", Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
