package com.galnoto.dorrotro.unbxd;

import android.text.TextUtils;

import com.galnoto.dorrotro.model.UnbxdAutoSuggestionDataObject;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unbxd search and recommendation analytics, sent as the app's analytics events with the Unbxd
 * fields as details.
 */
public final class UnbxdTracker {

    private UnbxdTracker() {
    }

    /** A suggestion the shopper picked, with the query it was suggested for. */
    public static void trackAutoSuggestion(UnbxdAutoSuggestionDataObject suggestion) {
        Map<String, String> details = new HashMap<>();
        details.put("autosuggest_type", suggestion.getAutosuggest_type());
        details.put("field_name", suggestion.getField_name());
        details.put("field_value", suggestion.getField_value());
        details.put("internal_query", suggestion.getInternal_query());
        AnalyticsUtils.trackEvent("Unbxd", "autosuggest", suggestion.getAutosuggest_suggestion(),
                AnalyticsUtils.NO_VALUE, details);
    }

    /** A search made after the home page showed these products (by sku) on the given screen. */
    public static void trackHomeSearch(String pageType, String screen, List<String> skus) {
        Map<String, String> details = new HashMap<>();
        details.put("screen", screen);
        details.put("skus", TextUtils.join(",", skus));
        AnalyticsUtils.trackEvent("Unbxd", "home search", pageType, AnalyticsUtils.NO_VALUE, details);
    }

    public static void trackSearch(String query) {
        AnalyticsUtils.trackEvent("Unbxd", "search", query);
    }

    /** The products (ids) a recommendation widget showed on a page ("CART", "HOME" ...). */
    public static void trackImpressions(String pageType, String widget, List<String> productIds) {
        Map<String, String> details = new HashMap<>();
        details.put("widget", widget);
        details.put("pids", TextUtils.join(",", productIds));
        AnalyticsUtils.trackEvent("Unbxd", "experience_impression", pageType, productIds.size(), details);
    }

    /** The products (ids) of an order the shopper has paid for. */
    public static void trackProducts(List<String> productIds) {
        Map<String, String> details = new HashMap<>();
        details.put("pids", TextUtils.join(",", productIds));
        AnalyticsUtils.trackEvent("Unbxd", "order", "ORDER", productIds.size(), details);
    }
}
