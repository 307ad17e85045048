package com.galnoto.dorrotro.view.utils;

import com.galnoto.dorrotro.application.AppController;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen views and events for Google Analytics, on the application's tracker. Events carry a
 * category, an action and a label, and where the caller gives them a value, an event name or
 * details of the product or filter.
 */
public final class AnalyticsUtils {

    /** Hit parameters of Google Analytics. */
    public static final String HIT_TYPE = "&t";
    public static final String SCREEN_NAME = "&cd";
    public static final String CATEGORY = "&ec";
    public static final String ACTION = "&ea";
    public static final String LABEL = "&el";
    public static final String VALUE = "&ev";
    public static final String TRANSACTION_ID = "&ti";
    public static final String ITEM_QUANTITY = "&iq";
    public static final String PRODUCT_POSITION = "&pr1ps";
    public static final String PRODUCT_QUANTITY = "&pr1qt";

    /** The app's own parameters. */
    public static final String EVENT_NAME = "eventName";
    public static final String PRODUCT_ID = "productId";
    public static final String FILTER_NAME = "filterName";
    public static final String FILTER_STATE = "filterState";

    /** Joins a section and its page into one screen name. */
    public static final String SCREEN_SEPARATOR = " > ";

    /** Events without a value carry this (a value below zero) or no value at all. */
    public static final int NO_VALUE = -1;

    private AnalyticsUtils() {
    }

    private static Tracker tracker() {
        return AppController.getInstance().getTracker();
    }

    /** Makes the given screen the current one, for this and the following hits, and sends its view. */
    public static void trackScreen(String screenName) {
        Tracker tracker = tracker();
        tracker.set(SCREEN_NAME, screenName);
        Map<String, String> hit = new HashMap<>();
        hit.put(HIT_TYPE, "screenview");
        tracker.send(hit);
    }

    public static void setScreenName(String screenName) {
        trackScreen(screenName);
    }

    public static void trackPageView(String pageName) {
        trackScreen(pageName);
    }

    /** The screen of a page within a section: "section > page". */
    public static void trackPage(String section, String page) {
        trackScreen(section + SCREEN_SEPARATOR + page);
    }

    public static void trackPageView(String section, String page) {
        trackPage(section, page);
    }

    public static void trackScreenView(String section, String page) {
        trackPage(section, page);
    }

    public static void trackSection(String section, String page) {
        trackPage(section, page);
    }

    /**
     * Sends an event. A negative value means none; details (null for none) go with it as further
     * parameters.
     */
    public static void trackEvent(String category, String action, String label, int value, Map<String, String> details) {
        Map<String, String> hit = new HashMap<>();
        if (details != null) {
            hit.putAll(details);
        }
        hit.put(HIT_TYPE, "event");
        hit.put(CATEGORY, category);
        hit.put(ACTION, action);
        if (label != null) {
            hit.put(LABEL, label);
        }
        if (value >= 0) {
            hit.put(VALUE, String.valueOf(value));
        }
        tracker().send(hit);
    }

    public static void trackEvent(String category, String action) {
        trackEvent(category, action, null, NO_VALUE, null);
    }

    public static void trackEvent(String category, String action, String label) {
        trackEvent(category, action, label, NO_VALUE, null);
    }

    /** An event that also has a name of its own (the fourth argument). */
    public static void trackEvent(String category, String action, String label, String eventName) {
        trackEvent(category, action, label, NO_VALUE, details(EVENT_NAME, eventName));
    }

    private static Map<String, String> details(String name, String value) {
        Map<String, String> details = new HashMap<>();
        if (value != null) {
            details.put(name, value);
        }
        return details;
    }

    public static void logEvent(String category, String action) {
        trackEvent(category, action);
    }

    public static void trackAction(String category, String action) {
        trackEvent(category, action);
    }

    public static void trackAction(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void trackOtherEvent(String category, String action) {
        trackEvent(category, action);
    }

    public static void trackCustomEvent(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void trackSelfCheckout(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void trackScanClick(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void trackScanEvent(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void trackVoiceSearch(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void trackRecentSearchClick(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void trackScreenEvent(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void trackClickEvent(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    /** A click on the given tile; the value is its position or style. */
    public static void trackClickEvent(String category, String label, int value) {
        trackEvent(category, "click", label, value, null);
    }

    public static void trackLoginEvent(String category, String action, int value) {
        trackEvent(category, action, null, value, null);
    }

    public static void trackSortEvent(String category, String sortName, String fromPage) {
        trackEvent(category, sortName, fromPage);
    }

    public static void trackAiSearch(String category, String action, String label, String eventName) {
        trackEvent(category, action, label, eventName);
    }

    public static void trackAiSearchEvent(String category, String action, String label, String eventName) {
        trackEvent(category, action, label, eventName);
    }

    public static void trackServiceability(String category, String action, String label, String eventName) {
        trackEvent(category, action, label, eventName);
    }

    /** A page's event, filed under the event's name. */
    public static void trackPageEvent(String action, String label, int value, String eventName) {
        trackEvent(eventName, action, label, value, details(EVENT_NAME, eventName));
    }

    public static void trackSearchEvent(String action, String label, int value, String eventName) {
        trackPageEvent(action, label, value, eventName);
    }

    /** The navigation bar item chosen. */
    public static void trackNavigationItem(String title) {
        trackEvent("Navigation Bar", "Item Selected", title);
    }

    public static void trackNavigationClick(String category, String title, String eventName) {
        trackEvent(category, eventName, title, eventName);
    }

    /** An action on a product, the product named by its code. */
    public static void trackProductAction(String category, String action, String label, String productCode) {
        trackEvent(category, action, label, NO_VALUE, details(PRODUCT_ID, productCode));
    }

    /** A click on a product of a list, with its position and quantity in that list. */
    public static void trackProductClick(String eventName, String productName, String listName,
                                         String position, String quantity) {
        Map<String, String> details = details(EVENT_NAME, eventName);
        details.putAll(details(PRODUCT_POSITION, position));
        details.putAll(details(PRODUCT_QUANTITY, quantity));
        trackEvent(eventName, productName, listName, NO_VALUE, details);
    }

    /** A placed order: its id and how many items it holds. */
    public static void trackPurchase(String quantity, String orderId) {
        Map<String, String> hit = details(ITEM_QUANTITY, quantity);
        hit.put(HIT_TYPE, "transaction");
        hit.put(TRANSACTION_ID, orderId);
        tracker().send(hit);
    }

    /** The concept a customer subscribed to; empty names when one was unsubscribed. */
    public static void trackConceptSelection(String conceptName, String label) {
        trackEvent("Communication", conceptName, label);
    }

    public static void trackTextChange(String productName, String productId) {
        trackProductAction("Write Review", "Review Typed", productName, productId);
    }

    public static void trackSubmit(String productName, String productId) {
        trackProductAction("Write Review", "Review Submitted", productName, productId);
    }

    /**
     * A filter applied: the label is the prefix and the filter's value ("price: 10 to 20").
     */
    public static void trackFilterApplied(String category, String action, String labelPrefix,
                                          String filterName, String filterValue, String eventName) {
        trackFilter(category, action, labelPrefix, filterName, filterValue, eventName, "applied");
    }

    public static void trackFilterRemoved(String category, String action, String labelPrefix,
                                          String filterName, String filterValue) {
        trackFilter(category, action, labelPrefix, filterName, filterValue, null, "removed");
    }

    private static void trackFilter(String category, String action, String labelPrefix, String filterName,
                                    String filterValue, String eventName, String state) {
        Map<String, String> details = details(FILTER_NAME, filterName);
        details.put(FILTER_STATE, state);
        if (eventName != null && !eventName.isEmpty()) {
            details.put(EVENT_NAME, eventName);
        }
        String label = (labelPrefix == null ? "" : labelPrefix) + (filterValue == null ? "" : filterValue);
        trackEvent(category, action, label, NO_VALUE, details);
    }

    public static void trackFilterEvent(String category, String action, String labelPrefix,
                                        String filterName, String filterValue, String eventName) {
        trackFilterApplied(category, action, labelPrefix, filterName, filterValue, eventName);
    }

    public static void logFilterEvent(String category, String action, String labelPrefix,
                                      String filterName, String filterValue, String eventName) {
        trackFilterApplied(category, action, labelPrefix, filterName, filterValue, eventName);
    }

    public static void logFilterSelected(String category, String action, String labelPrefix,
                                         String filterName, String filterValue, String eventName) {
        trackFilterApplied(category, action, labelPrefix, filterName, filterValue, eventName);
    }

    public static void logFilterDeselected(String category, String action, String labelPrefix,
                                           String filterName, String filterValue) {
        trackFilterRemoved(category, action, labelPrefix, filterName, filterValue);
    }

    /** A tap on a recommended product: where it was shown and the product, with its position there. */
    public static void trackRecommendationClick(String category, String action, String page,
                                                com.galnoto.dorrotro.api.service.model.Product2 product) {
        Map<String, String> details = details(PRODUCT_ID, product.code);
        details.putAll(details(PRODUCT_POSITION, String.valueOf(product.position)));
        trackEvent(category, action, page, NO_VALUE, details);
    }
}
