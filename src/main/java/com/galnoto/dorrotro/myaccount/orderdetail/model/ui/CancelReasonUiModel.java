/*
 * Holds the reason codes offered for a cancellation together with the one the user picked, and
 * returns the cancel-reason layout as its view type.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ReasonCodes;

public class CancelReasonUiModel implements HomeItem {

    public ReasonCodes cancelReasonModel;
    /**
     * Null until a caller assigns it; the constructor sets only the reason model.
     */
    public ReasonCodes.ReasonCode selectedReasonCode;

    public CancelReasonUiModel(ReasonCodes reasonCodes) {
        this.cancelReasonModel = reasonCodes;
    }

    @Override
    public int getViewType() {
        return R.layout.item_order_cancel_reason;
    }
}
