/*
 * A row holding the order's cancel and return action buttons. It is built either from the order
 * response's eligibility flags or from explicit booleans.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.OrderDetailResponse;

public class OrderDetailReturns implements HomeItem {
    public boolean isCancel;
    public boolean isReturn;
    /**
     * Neither constructor sets this, so every new row starts unclicked.
     */
    public boolean isClicked = false;

    public OrderDetailReturns(OrderDetailResponse orderDetailResponse) {
        // cancelEligible feeds isCancel and returnsEligible feeds isReturn, one to one.
        this.isCancel = orderDetailResponse.cancelEligible;
        this.isReturn = orderDetailResponse.returnsEligible;
    }

    public OrderDetailReturns(boolean isCancel, boolean isReturn) {
        this.isCancel = isCancel;
        this.isReturn = isReturn;
    }

    @Override
    public int getViewType() {
        return R.layout.item_order_details_button_layout;
    }
}
