/*
 * A payment row whose public fields are all assigned by callers after the empty constructor.
 * setMode does the same as assigning mode directly.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

public class OrderDetailPayment implements HomeItem {
    public String type;
    public String name;
    public String cardNumber;
    public String url;
    public String mode;

    public OrderDetailPayment() {
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public int getViewType() {
        return R.layout.item_order_detail_payment;
    }
}
