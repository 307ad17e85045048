package com.galnoto.dorrotro.checkout.viewmodel;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/** The Shukran points row: the amount of points its slider is set to redeem, of the points available. */
public class ShukranItem implements HomeItem {
    public double amount;
    public double available;

    public ShukranItem(double amount) {
        this.amount = amount;
    }

    @Override
    public int getViewType() {
        return R.layout.cart_shukran_item;
    }
}
