package com.galnoto.dorrotro.ctc.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/** The row that tells what was just added to the basket (and is tracked as added). */
public class CtcAnalytics implements HomeItem {
    public final String productName;

    public CtcAnalytics(String productName) {
        this.productName = productName;
    }

    @Override
    public int getViewType() {
        return R.layout.item_ctc_added_to_basket;
    }
}
