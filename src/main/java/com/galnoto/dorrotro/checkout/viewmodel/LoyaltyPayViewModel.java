package com.galnoto.dorrotro.checkout.viewmodel;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.LoyaltyInfo;

/** The pay-with-loyalty-points row: the points the shopper chose to pay with. */
public class LoyaltyPayViewModel implements HomeItem {
    public double selectedPoints;

    @Override
    public int getViewType() {
        return R.layout.cart_loyalty_pay_item;
    }

    /** The shopper's balance and the bounds of what may be redeemed on this order. */
    public LoyaltyInfo loyaltyInfo;
}
