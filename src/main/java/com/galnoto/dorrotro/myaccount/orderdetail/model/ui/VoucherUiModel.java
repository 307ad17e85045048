/*
 * Generic name-and-value row for the voucher layout, and the base class for the subtotal, shipping
 * and reward rows, which each override the layout.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

public class VoucherUiModel  implements HomeItem {
    public String name;
    public String value;

    public VoucherUiModel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Leaves name null.
     */
    public VoucherUiModel(String value){
        this.value = value;
    }

    @Override
    public int getViewType() {
        return R.layout.item_voucher;
    }
}
