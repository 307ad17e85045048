/*
 * Shipping row built on VoucherUiModel that adds a header and a delivery text, both public and
 * unset by either constructor.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;

public class ShippingUiModel extends  VoucherUiModel {
    public String header;
    public String shippingDeliveryText;

    public ShippingUiModel(String s) {
        super(s);
    }

    public ShippingUiModel(){
        // Passes an empty value, and name stays null.
        super("");
    }

    @Override
    public int getViewType() {
        return R.layout.item_shipping;
    }
}
