package com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/** The loyalty points an order earns (or, with isRedeemed, spent on it). */
public class LoyaltyPointsItem implements HomeItem {
    public final double points;
    public final boolean isRedeemed;

    public LoyaltyPointsItem(double points, boolean isRedeemed) {
        this.points = points;
        this.isRedeemed = isRedeemed;
    }

    @Override
    public int getViewType() {
        return R.layout.item_loyalty_points;
    }
}
