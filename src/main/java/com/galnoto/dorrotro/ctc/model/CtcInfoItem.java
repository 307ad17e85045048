package com.galnoto.dorrotro.ctc.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/** The actions under the collection: add all to the basket, check out, continue shopping. */
public class CtcInfoItem implements HomeItem {
    public int position = -1;

    @Override
    public int getViewType() {
        return R.layout.item_ctc_add_all_to_basket;
    }
}
