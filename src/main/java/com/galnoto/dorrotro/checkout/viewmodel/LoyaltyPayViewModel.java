package com.galnoto.dorrotro.checkout.viewmodel;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/** The pay-with-loyalty-points row: the points the shopper chose to pay with. */
public class LoyaltyPayViewModel implements HomeItem {
    public double selectedPoints;

    @Override
    public int getViewType() {
        return R.layout.cart_loyalty_pay_item;
    }
}
