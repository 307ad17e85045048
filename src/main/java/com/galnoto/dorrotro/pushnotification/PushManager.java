package com.galnoto.dorrotro.pushnotification;

import com.galnoto.dorrotro.application.AppConfig;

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
}
