package com.galnoto.dorrotro.ctc.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/** A product row of complete the collection. */
public class CtcItem implements HomeItem {
    public final CtcProductDetails productDetails;
    public int position = -1;

    public CtcItem(CtcProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    @Override
    public int getViewType() {
        return R.layout.item_ctc_product;
    }
}
