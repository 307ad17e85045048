package com.galnoto.dorrotro.application;

import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

/** Reports the shopper's actions on product lists (a product favourited from its category) to analytics. */
public final class AppDynamicAnalyticsTracker {

    private AppDynamicAnalyticsTracker() {
    }

    public static void trackFavourite(String sku, String name, String categoryId) {
        AnalyticsUtils.trackEvent("Favourite", "Added to favourites", sku + " " + name + " " + categoryId);
    }
}
