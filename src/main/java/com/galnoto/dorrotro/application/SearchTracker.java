package com.galnoto.dorrotro.application;

/** Search analytics under the Unbxd version's name: the same events as AppAnalytics. */
public final class SearchTracker {

    private SearchTracker() {
    }

    public static void trackSearch(String category, String query, boolean textSearch) {
        AppAnalytics.trackEvent(category, query, textSearch);
    }
}
