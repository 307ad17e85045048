package com.galnoto.dorrotro.view.utils;

/**
 * The events that in-app web pages report through their JavaScript bridge ("Android.gaWebTracking"),
 * sent to analytics as the app's own events.
 */
public final class WebEventTracker {

    private WebEventTracker() {
    }

    public static void trackEvent(String category, String action, String label) {
        AnalyticsUtils.trackEvent(category, action, label);
    }
}
