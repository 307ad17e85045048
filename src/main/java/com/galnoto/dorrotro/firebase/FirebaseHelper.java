package com.galnoto.dorrotro.firebase;

/**
 * A Firebase session of the app, active while the backend's config enables Firebase.
 */
public interface FirebaseHelper {

    /** A remote flag (false where it has no value). */
    boolean getBoolean(String key);
}
