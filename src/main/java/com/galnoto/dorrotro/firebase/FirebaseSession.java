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
}
