/*
 * Subtotal row that reuses the value field from VoucherUiModel and changes only the layout it
 * returns.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;

public class SubTotalUiModel extends VoucherUiModel {
    public SubTotalUiModel(String s) {
        super(s);
    }

    @Override
    public int getViewType() {
        return R.layout.item_subtotal;

    }
}
