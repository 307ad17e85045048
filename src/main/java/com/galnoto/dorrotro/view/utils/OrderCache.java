package com.galnoto.dorrotro.view.utils;

import com.galnoto.dorrotro.api.service.model.Order;
import com.galnoto.dorrotro.checkout.model.Entry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Commerce analytics of the shopper's orders and basket. */
public final class OrderCache {

    private OrderCache() {
    }

    /**
     * The basket was opened: from where (category), what (action), how many items it holds, the
     * products in it (codes, comma-separated) and the payment mode.
     */
    public static void trackBasketClick(String category, String action, String cartCount, List<Entry> entries,
                                        String paymentMode) {
        StringBuilder codes = new StringBuilder();
        for (Entry entry : entries) {
            if (entry.product == null) continue;
            if (codes.length() > 0) codes.append(',');
            codes.append(entry.product.code);
        }
        Map<String, String> details = new HashMap<>();
        details.put("products", codes.toString());
        if (paymentMode != null) details.put("paymentMode", paymentMode);
        int count;
        try {
            count = Integer.parseInt(cartCount);
        } catch (NumberFormatException e) {
            count = AnalyticsUtils.NO_VALUE;
        }
        AnalyticsUtils.trackEvent(category, action, "Basket", count, details);
    }

    private static Order lastOrder;

    /** Keeps the order just paid for. */
    public static void saveOrder(Order order) {
        lastOrder = order;
    }

    /** A product came into view in a list (a carousel, its title): its place, name, code, variant, price and brand. */
    public static void logProductImpression(int position, String listId, String listName, String name, String code,
                                            String variant, float price, String brand, String category) {
        Map<String, String> details = new HashMap<>();
        details.put("item_id", code);
        details.put("item_name", name);
        details.put("item_variant", variant);
        details.put("item_brand", brand);
        details.put("price", String.valueOf(price));
        details.put("index", String.valueOf(position));
        AnalyticsUtils.trackEvent("Product Impression", listName, code, position, details);
    }
}
