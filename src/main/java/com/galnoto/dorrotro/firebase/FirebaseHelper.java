package com.galnoto.dorrotro.firebase;

/**
 * A Firebase session of the app, active while the backend's config enables Firebase.
 */
public interface FirebaseHelper {
}
