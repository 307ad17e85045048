// Stand-in for the MoEngage push module helper (obfuscated name kept; SDK not served from
// Maven Central): a.d() holds the push message listeners, and shows a MoEngage push as a
// notification whose tap opens the intent that the first listener gives for it.
package com.moengage.pushbase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.moengage.core.MoEngage;
import com.moengage.pushbase.push.PushMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a {

    /** The payload key that marks a push sent by MoEngage, and its value. */
    public static final String KEY_PUSH_FROM = "push_from";
    public static final String PUSH_FROM_MOENGAGE = "moengage";
    public static final String KEY_TITLE = "gcm_title";
    public static final String KEY_MESSAGE = "gcm_alert";
    /** The deep link that a tap on the notification opens. */
    public static final String KEY_DEEP_LINK = "gcm_webUrl";
    static final String CHANNEL_ID = "moe_default_channel";

    private static final a INSTANCE = new a();

    private final List<PushMessageListener> listeners = new CopyOnWriteArrayList<>();
    private int notificationId = 0;

    private a() {
    }

    public static a d() {
        return INSTANCE;
    }

    /** Registers a listener for push messages. */
    public void h(PushMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Hands a received push payload to every registered listener; a MoEngage push is shown. */
    public void notifyMessageReceived(Context context, Bundle payload) {
        for (PushMessageListener listener : listeners) {
            listener.onNotificationReceived(context, payload);
        }
        if (PUSH_FROM_MOENGAGE.equals(payload.getString(KEY_PUSH_FROM))) {
            showNotification(context, payload);
        }
    }

    private void showNotification(Context context, Bundle payload) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "General", NotificationManager.IMPORTANCE_DEFAULT));
        }
        PushMessageListener listener = listeners.isEmpty() ? new PushMessageListener() : listeners.get(0);
        Intent redirect = listener.getRedirectIntent(context, payload);
        int id = ++notificationId;
        PendingIntent tap = PendingIntent.getActivity(context, id, redirect,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        MoEngage moEngage = MoEngage.getInstance();
        int icon = moEngage != null && moEngage.notificationConfig != null
                ? moEngage.notificationConfig.smallIcon : context.getApplicationInfo().icon;
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(icon)
                .setContentTitle(payload.getString(KEY_TITLE))
                .setContentText(payload.getString(KEY_MESSAGE))
                .setContentIntent(tap)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
