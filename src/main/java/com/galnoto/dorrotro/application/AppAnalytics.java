package com.galnoto.dorrotro.application;

import android.text.TextUtils;

import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

/** Search analytics: the searches the shopper makes, sent as Google Analytics events. */
public final class AppAnalytics {

    private AppAnalytics() {
    }

    /**
     * A search for the query from the given category of the app (the search bar where none is
     * given); a search typed in the search page counts as a text search, others as a link search.
     */
    public static void trackEvent(String category, String query, boolean textSearch) {
        AnalyticsUtils.trackEvent(TextUtils.isEmpty(category) ? "Search bar" : category,
                textSearch ? "Text search" : "Link search", query);
    }

    /** The shopper opened the search from the named page. */
    public static void trackSearchClick(String page) {
        AnalyticsUtils.trackEvent("Search bar", "Search clicked", page);
    }
}
