package com.galnoto.dorrotro.pushnotification.moengage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.moengage.firebase.listener.FirebaseEventListener;
import com.moengage.pushbase.push.PushMessageListener;

/**
 * Hears MoEngage's push messages and the FCM token; the token is kept in the app's settings, and a
 * tap on a push opens the launcher on the push's deep link.
 */
public class MoEngagePushListener extends PushMessageListener implements FirebaseEventListener {

    @Override
    public void onTokenAvailable(String token) {
        new AppPreferences(AppController.getInstance()).putString("fcm_token", token);
    }

    @Override
    public Intent getRedirectIntent(Context context, Bundle payload) {
        Intent intent = LauncherActivity.NavigationIntentFactory.createIntent(context)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String link = payload.getString(com.moengage.pushbase.a.KEY_DEEP_LINK);
        if (link != null && !link.isEmpty()) {
            intent.putExtra("navigationIdentifier", link);
        }
        return intent;
    }
}
