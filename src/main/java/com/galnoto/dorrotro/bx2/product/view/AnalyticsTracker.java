package com.galnoto.dorrotro.bx2.product.view;

import com.galnoto.dorrotro.application.AppSettings;

/**
 * The screens' page views, handed on to the application's tracker
 * ({@link AppSettings.AnalyticsTracker#trackPage}), which also makes the screen the one later
 * hits and searches are from.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void trackScreen(String screenName) {
        AppSettings.AnalyticsTracker.trackPage(screenName);
    }

    public static void trackScreenView(String screenName) {
        trackScreen(screenName);
    }
}
