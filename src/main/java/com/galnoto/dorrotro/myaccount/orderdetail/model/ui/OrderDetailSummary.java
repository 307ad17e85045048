/*
 * Row model for an order summary that holds cancel and return flags plus a click flag, and always
 * maps itself to the summary layout through getViewType.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

public class OrderDetailSummary implements HomeItem {
    public boolean isCancel;
    public boolean isReturn;
    public boolean isClicked = false;
    public OrderDetailSummary(boolean isCancel,boolean isReturn) {
        this.isCancel = isCancel;
        this.isReturn = isReturn;
    }

    @Override
    public int getViewType() {
        return R.layout.item_order_detail_summary;
    }
}
