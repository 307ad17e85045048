/*
 * Builds the order summary header from the order response: code, creation time, display status and
 * a formatted total.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.OrderDetailResponse;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;

public class OrderDetailInfo implements HomeItem {
    public String id;
    public String placedDate;
    public String status;
    public String totalAmount;

    public OrderDetailInfo(OrderDetailResponse orderDetailResponse) {
        this.id = orderDetailResponse.code;
        this.placedDate = orderDetailResponse.created;
        this.status = orderDetailResponse.statusDisplay;
        Price value = orderDetailResponse.totalPrice;
        // With no total price the row shows an empty string rather than null. Otherwise
        // formattedValue goes through AppConfig.formatPrice.
        if (value != null) {
            this.totalAmount = AppConfig.formatPrice(value.formattedValue);
        } else {
            this.totalAmount = "";
        }
    }

    @Override
    public int getViewType() {
        return R.layout.item_order_detail_info;
    }
}
