/*
 * Builds the confirmation row shown after a cancel or return request, copying the return flag and
 * the entries from the response and preparing a display total.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ReturnCancelResponse;

import java.util.ArrayList;

public class SuccessMessageUiModel  implements HomeItem {
    public boolean isReturn;
    public String refundMode;
    public ReturnCancelResponse response;
    public String totalAmount;
    public ArrayList<Entry> entryList;
    public boolean isVoucherAvailable;

    /**
     * The response must be non-null because its fields are read straight away.
     */
    public SuccessMessageUiModel(ReturnCancelResponse response, String refundMode,boolean isVoucherAvailable) {
        // A total is formatted only when it exists and is above zero; a missing total or a value
        // of 0.0 leaves totalAmount as an empty string.
        if(response.totalAmount != null && response.totalAmount.value > 0.0f) {
            totalAmount = AppConfig.formatAmount(response.totalAmount.formattedValue);
        }else{
            totalAmount = "";
        }
        this.response = response;
        this.refundMode = refundMode;
        this.isVoucherAvailable = isVoucherAvailable;
        this.isReturn = response.returns;
        this.entryList = response.entryList;
    }

    @Override
    public int getViewType() {
        // The global exchange setting is read on every call, so changing it switches the layout
        // even for instances that already exist.
        if(AppConfig.isExchangeEnabled){
            return R.layout.exng_cancel_status_success;
        }else{
            return R.layout.item_order_details_success;
        }
    }
}
