package com.galnoto.dorrotro.pushnotification;

import androidx.core.app.NotificationManagerCompat;

import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;

/**
 * Push state of the app: the locale that pushes are sent in, and the listener told of changes.
 */
public final class PushManager {

    private static PushListener pushListener;
    private static String language = "";
    private static String country = "";

    private PushManager() {
    }

    public static void setPushListener(PushListener listener) {
        pushListener = listener;
    }

    public static void updateLocale(String newLanguage, String newCountry) {
        language = newLanguage;
        country = newCountry;
    }

    /** On every return to the foreground, the listener hears whether pushes are on. */
    public static void onAppForeground() {
        if (pushListener != null) {
            pushListener.onPushStateChanged(AppConfig.isMoEngageEnabled());
        }
    }

    /** Whether the system lets the app show notifications. */
    public static boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(AppController.getInstance()).areNotificationsEnabled();
    }

    /** Tells the listener whether pushes can be shown now. */
    public static void refreshPushState() {
        if (pushListener != null) {
            pushListener.onPushStateChanged(areNotificationsEnabled());
        }
    }
}
