package com.galnoto.dorrotro.checkout.adapter;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/**
 * The promotions row of the cart (the in-store one for an in-store cart). applyOffer records the
 * promotion the shopper picked to get, which the row then shows as chosen.
 */
public class PromoItem implements HomeItem {
    private final boolean instore;
    private String appliedOfferId;

    public PromoItem(boolean instore) {
        this.instore = instore;
    }

    public void applyOffer(String promoId) {
        appliedOfferId = promoId;
    }

    public String getAppliedOfferId() {
        return appliedOfferId;
    }

    @Override
    public int getViewType() {
        return instore ? R.layout.instore_promo_ui : R.layout.promo_ui_new;
    }
}
