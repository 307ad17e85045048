package com.galnoto.dorrotro.bx2.product.view;

/** The screens' page views, by screen name, handed on to the analytics tracker. */
public final class ScreenTracker {

    private ScreenTracker() {
    }

    public static void trackScreen(String screenName) {
        AnalyticsTracker.trackScreen(screenName);
    }
}
