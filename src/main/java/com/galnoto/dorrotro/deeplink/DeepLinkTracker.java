package com.galnoto.dorrotro.deeplink;

import com.galnoto.dorrotro.api.service.model.Order;
import com.galnoto.dorrotro.api.service.model.Product2;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.utils.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Attributes what the shopper does to the link that brought them: one tracker per kind of
 * attribution (the default one, products, orders, sign-in, sign-up) keeps its link in the
 * settings until cleared, and reports the events that happen while it is kept.
 */
public final class DeepLinkTracker {

    public static final String DEFAULT = "default";
    public static final String TYPE_PRODUCT = "product";
    public static final String TYPE_ORDER = "order";
    public static final String LOGIN_TYPE = "login";
    public static final String SIGNUP_TYPE = "signup";

    private static final Map<String, DeepLinkTracker> TRACKERS = new HashMap<>();

    private final String key;

    private DeepLinkTracker(String type) {
        key = "deepLinkTracker_" + type;
    }

    public static synchronized DeepLinkTracker getInstance(String type) {
        DeepLinkTracker tracker = TRACKERS.get(type);
        if (tracker == null) {
            tracker = new DeepLinkTracker(type);
            TRACKERS.put(type, tracker);
        }
        return tracker;
    }

    /** Keeps the link that later events are attributed to. */
    public void setLink(String link) {
        preferences().putString(key, link == null ? "" : link);
    }

    /** The kept link, "" when there is none. */
    public String getLink() {
        return preferences().getString(key);
    }

    public void clear() {
        preferences().removeKey(key);
    }

    public void trackWishlistAdd(Product2 product) {
        track("wishlist_add", product);
    }

    public void trackWishlistRemove(Product2 product) {
        track("wishlist_remove", product);
    }

    private void track(String event, Product2 product) {
        String link = getLink();
        if (!link.isEmpty() && product != null) {
            Logger.log(this, event + " " + product.code + " from " + link);
        }
    }

    private static AppPreferences preferences() {
        return new AppPreferences(AppController.getInstance());
    }

    /** A paid order, attributed to the kept link. */
    public void trackOrder(Order order) {
        String link = getLink();
        if (!link.isEmpty() && order != null) {
            Logger.log(this, "order " + order.code + " from " + link);
        }
    }
}
