package com.galnoto.dorrotro.bx2.product.view;

/**
 * The screens' page views by screen name; the same hit as {@link AnalyticsTracker#trackScreen}.
 */
public final class ScreenTracker {

    private ScreenTracker() {
    }

    public static void trackScreen(String screenName) {
        AnalyticsTracker.trackScreen(screenName);
    }
}
