// Stand-in for the MoEngage Firebase module's token listener (SDK not served from Maven Central).
package com.moengage.firebase.listener;

public interface FirebaseEventListener {

    void onTokenAvailable(String token);
}
