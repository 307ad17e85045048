package com.galnoto.dorrotro.utils;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

/**
 * Measures how long a page takes to show its content: a performance trace named after the page,
 * running from start() to the first stop() (later stops do nothing).
 */
public class PageTracker {

    private final Trace trace;

    public PageTracker(String pageName) {
        trace = FirebasePerformance.getInstance().newTrace(pageName);
    }

    public void start() {
        trace.start();
    }

    public void stop() {
        trace.stop();
    }
}
