package com.galnoto.dorrotro.utils;

import android.os.SystemClock;

import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

/**
 * Times how long a page takes to show its content: start() when it begins loading, stop() once it
 * shows what it loaded (or fails). The time goes to analytics once, as a "Page Load Time" event
 * for the page; later stop() calls, and one without a start(), send nothing.
 */
public class PageTracker {

    private final String pageName;
    private long startedAt = -1;

    public PageTracker(String pageName) {
        this.pageName = pageName;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt < 0) {
            return;
        }
        long elapsed = SystemClock.elapsedRealtime() - startedAt;
        startedAt = -1;
        AnalyticsUtils.trackEvent("Page Load Time", pageName, null, (int) elapsed, null);
    }
}
