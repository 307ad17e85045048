/*
 * A field-less row that returns the order-detail cancel layout as its view type.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

public class CancelUiModel implements HomeItem {
    @Override
    public int getViewType() {
        return R.layout.item_order_detail_cancel;
    }
}
