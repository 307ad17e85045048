/*
 * A loyalty row whose card number and redeemed points are public fields assigned directly by
 * callers. No constructor sets them, so they stay null until assigned.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

public class LoyaltyUiModel implements HomeItem {
    public String cardNumber;
    public String redeemedPoints;

    @Override
    public int getViewType() {
        return R.layout.item_order_detail_loyalty;
    }
}
