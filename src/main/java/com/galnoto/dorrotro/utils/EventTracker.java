package com.galnoto.dorrotro.utils;

import android.content.Context;

import com.galnoto.dorrotro.application.AppController;
import com.moengage.core.analytics.MoEAnalyticsHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import io.branch.referral.Branch;
import io.branch.referral.util.BranchEvent;

/**
 * The app's named events and the customer they belong to, sent to MoEngage and to Branch.
 */
public final class EventTracker {

    public static final String ATTR_LANGUAGE = "language";
    public static final String ATTR_DEVICE_TYPE = "device_type";
    public static final String ATTR_FROM_PAGE = "from_page";
    public static final String ATTR_COUNT = "count";

    public static final String EVENT_WISHLIST = "Wishlist";
    public static final String EVENT_RESULT_COUNT = "Search Result Count";

    private EventTracker() {
    }

    /**
     * Sends an event with its attributes (none when null). A null context stands for the
     * application's.
     */
    public static void trackEvent(Context context, String eventName, Map<String, Object> attributes) {
        Context appContext = context != null ? context : AppController.getInstance();
        Map<String, Object> sent = attributes == null ? new LinkedHashMap<>() : new LinkedHashMap<>(attributes);
        MoEAnalyticsHelper.INSTANCE.trackEvent(appContext, eventName, sent);

        BranchEvent branchEvent = new BranchEvent(eventName);
        for (Map.Entry<String, Object> attribute : sent.entrySet()) {
            branchEvent.addCustomDataProperty(attribute.getKey(), String.valueOf(attribute.getValue()));
        }
        branchEvent.logEvent(appContext);
    }

    public static void trackEvent(String eventName) {
        trackEvent(null, eventName, null);
    }

    public static void track(String eventName) {
        trackEvent(eventName);
    }

    /** Names the customer the following events belong to; null when nobody is signed in. */
    public static void setCustomerId(String customerId) {
        MoEAnalyticsHelper.INSTANCE.setUniqueId(AppController.getInstance(), customerId);
        Branch branch = Branch.getInstance();
        if (branch != null) {
            if (customerId == null) {
                branch.logout();
            } else {
                branch.setIdentity(customerId);
            }
        }
    }

    public static void setCustomerEmail(String email) {
        MoEAnalyticsHelper.INSTANCE.setEmailId(AppController.getInstance(), email);
    }

    /** Drops the customer id, or puts the given one in its place. */
    public static void clearUserId(String userId) {
        setCustomerId(userId);
    }

    /** Drops the customer e-mail, or puts the given one in its place. */
    public static void clearUserEmail(String email) {
        setCustomerEmail(email);
    }

    public static void trackLanguage(String language) {
        MoEAnalyticsHelper.INSTANCE.setUserAttribute(AppController.getInstance(), ATTR_LANGUAGE, language);
    }

    public static void trackTabletDevice() {
        MoEAnalyticsHelper.INSTANCE.setUserAttribute(AppController.getInstance(), ATTR_DEVICE_TYPE, "tablet");
    }

    public static void trackFoldableDevice() {
        MoEAnalyticsHelper.INSTANCE.setUserAttribute(AppController.getInstance(), ATTR_DEVICE_TYPE, "foldable");
    }

    /** A wishlist change (the attributes say which product and what happened) on the given page. */
    public static void trackWishlistEvent(Context context, String fromPage, Map<String, Object> attributes) {
        Map<String, Object> sent = attributes == null ? new LinkedHashMap<>() : new LinkedHashMap<>(attributes);
        sent.put(ATTR_FROM_PAGE, fromPage);
        trackEvent(context, EVENT_WISHLIST, sent);
    }

    public static void trackWishlistRemoved(Context context, String fromPage, Map<String, Object> attributes) {
        trackWishlistEvent(context, fromPage, attributes);
    }

    /** The number of products a listing found. */
    public static void trackResultCount(String count) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put(ATTR_COUNT, count);
        trackEvent(null, EVENT_RESULT_COUNT, attributes);
    }

    public static void setProductCount(String count) {
        trackResultCount(count);
    }
}
