package com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ConsignmentStatus;

/** An order's head: its id, the customer, its status with the consignment's progress and its number of items. */
public class MyAccountView implements HomeItem {
    public final String orderId;
    public final String customerName;
    public final String status;
    public final ConsignmentStatus consignmentStatus;
    public final int itemCount;

    public MyAccountView(String orderId, String customerName, String status, ConsignmentStatus consignmentStatus, int itemCount) {
        this.orderId = orderId;
        this.customerName = customerName;
        this.status = status;
        this.consignmentStatus = consignmentStatus;
        this.itemCount = itemCount;
    }

    @Override
    public int getViewType() {
        return R.layout.item_my_account_view;
    }
}
