package com.galnoto.dorrotro.unbxd;

import android.text.TextUtils;

import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports to the search and recommendation engine (Unbxd) what the shopper was shown: an
 * impression names the page type, the recommendation widget and the products it showed.
 */
public final class UnbxdTracker {

    private UnbxdTracker() {
    }

    /** The products (ids) a recommendation widget showed on a page ("CART", "HOME" ...). */
    public static void trackImpressions(String pageType, String widget, List<String> productIds) {
        Map<String, String> details = new HashMap<>();
        details.put("widget", widget);
        details.put("pids", TextUtils.join(",", productIds));
        AnalyticsUtils.trackEvent("Unbxd", "experience_impression", pageType, productIds.size(), details);
    }
}
