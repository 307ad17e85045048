// Stand-in for Firebase Crashlytics (not available to this build):
// writes logs and exceptions to android.util.Log while collection is enabled.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private volatile boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled && throwable != null) {
            Log.e(TAG, "Non-fatal exception", throwable);
        }
    }

    /** Older Crashlytics name for recordException(), still called by the app. */
    public void logException(Throwable throwable) {
        recordException(throwable);
    }

    public void log(String message) {
        if (collectionEnabled) {
            Log.i(TAG, String.valueOf(message));
        }
    }
}
