package com.galnoto.dorrotro.bx2;

/**
 * Keeps the order value from which delivery is free, as the last cart the backend sent gave it
 * (0 where the cart gave none), for the basket's free-shipping bar.
 */
public final class BasketShippingHelper {

    private static float freeShippingLimit = 0f;

    private BasketShippingHelper() {
    }

    public static Float getFreeShippingLimit() {
        return freeShippingLimit;
    }

    public static void setFreeShippingLimit(float limit) {
        freeShippingLimit = Math.max(0f, limit);
    }
}
