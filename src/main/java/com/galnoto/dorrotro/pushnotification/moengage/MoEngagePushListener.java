package com.galnoto.dorrotro.pushnotification.moengage;

import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.moengage.firebase.listener.FirebaseEventListener;
import com.moengage.pushbase.push.PushMessageListener;

/**
 * Hears MoEngage's push messages and the FCM token; the token is kept in the app's settings.
 */
public class MoEngagePushListener extends PushMessageListener implements FirebaseEventListener {

    @Override
    public void onTokenAvailable(String token) {
        new AppPreferences(AppController.getInstance()).putString("fcm_token", token);
    }
}
