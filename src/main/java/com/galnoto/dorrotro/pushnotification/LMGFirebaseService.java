/*
 * Firebase messaging service that passes incoming push data and refreshed tokens to
 * com.moengage.firebase.a.b.a(), but only while RecentSearchStore.isPushEnabled() holds. Token
 * refreshes also need MoEngage or Firebase to be enabled in AppConfig.
 */
package com.galnoto.dorrotro.pushnotification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.view.utils.RecentSearchStore;

public class LMGFirebaseService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage msg) {
        if (RecentSearchStore.isPushEnabled()) {
            // Only the message's data map is passed on. The notification part of the RemoteMessage
            // is not forwarded.
            com.moengage.firebase.a.b.a().f(getApplicationContext(), msg.getData());
        }
    }

    @Override
    public void onNewToken(String s) {
        if (RecentSearchStore.isPushEnabled()) {
            if (AppConfig.isMoEngageEnabled() || AppConfig.isFirebaseEnabled()) {
                com.moengage.firebase.a.b.a().h(getApplicationContext(), s);
            }
        }
    }
}
