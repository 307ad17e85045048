/*
 * Row model for the select-all control in order details; its public checked flag is set at
 * construction and can be changed directly afterwards.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

public class SelectAllUiModel implements HomeItem {
    public boolean isSelectAllChecked = false;

    public SelectAllUiModel(boolean isSelectAllChecked) {
        this.isSelectAllChecked = isSelectAllChecked;
    }

    @Override
    public int getViewType() {
        return R.layout.item_order_details_select_all;
    }
}
