package com.galnoto.dorrotro.checkout.viewmodel;

import com.galnoto.dorrotro.home.interfaces.HomeItem;

/** A coupon offered on the billing page: its code and text. */
public class CouponData implements HomeItem {
    public String code;
    public String message;

    @Override
    public int getViewType() {
        return 0;
    }
}
