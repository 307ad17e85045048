/*
 * A cash-on-delivery refund row holding the chosen credit option and bank details for the refund
 * layout.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.model.BankDetails;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

public class OrderDetailCodRefund implements HomeItem {

    public int selectedCreditOption;
    /**
     * Not set by the constructor, so it is null until a caller assigns it.
     */
    public BankDetails bankDetailsFromOrderResponseModel;

    public OrderDetailCodRefund(int selectedCreditOption) {
        this.selectedCreditOption = selectedCreditOption;
    }

    @Override
    public int getViewType() {
        return R.layout.item_order_details_cod_refund;
    }
}
