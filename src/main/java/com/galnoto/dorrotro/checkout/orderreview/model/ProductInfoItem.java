package com.galnoto.dorrotro.checkout.orderreview.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/** A line of information under the order review (a note on the products). */
public class ProductInfoItem implements HomeItem {
    public String message;

    @Override
    public int getViewType() {
        return R.layout.billing_product_info;
    }
}
