package com.galnoto.dorrotro.view.utils;

import com.galnoto.dorrotro.api.service.model.Product2;
import com.galnoto.dorrotro.application.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps which list a product was seen in and at what place: the products on screen of the last list
 * scrolled, and the products favourited from a list, for the product page's and the basket's tracking.
 */
public final class ProductTrackingUtils {

    private ProductTrackingUtils() {
    }

    /** Notes the products between the first and last visible rows (list positions) as seen on the page. */
    public static void cacheVisibleItems(int firstVisible, int lastVisible, List<Product2> products, String fromPage) {
        for (int i = Math.max(0, firstVisible - 1); i < lastVisible && i < products.size(); i++) {
            Product2 product = products.get(i);
            product.fromPage = fromPage;
            product.position = i;
        }
    }

    /** Notes a product favourited from a list among the recent items. */
    public static void save(Product2 product, String fromPage) {
        product.fromPage = fromPage;
        if (AppConfig.recentItems == null) {
            AppConfig.recentItems = new ArrayList<>();
        }
        AppConfig.recentItems.add(product);
    }
}
