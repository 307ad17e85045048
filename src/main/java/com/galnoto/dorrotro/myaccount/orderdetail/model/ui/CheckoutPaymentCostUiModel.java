/*
 * Reuses VoucherUiModel's name-only constructor but reports the payment-checkout layout as its
 * view type.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;

public class CheckoutPaymentCostUiModel extends VoucherUiModel {
    @Override
    public int getViewType() {
        return R.layout.item_payment_checkout;
    }

    public CheckoutPaymentCostUiModel(String name) {
        super(name);
    }
}
