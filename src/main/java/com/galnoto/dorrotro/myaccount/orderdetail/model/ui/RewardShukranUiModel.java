/*
 * Row model that holds two display strings for the rewards layout; the no-argument constructor
 * leaves both null, and callers can set the public fields later.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

public class RewardShukranUiModel implements HomeItem {
    public String pointsText;
    public String accountText;

    public RewardShukranUiModel(String pointsText,String accountText) {
        this.pointsText = pointsText;
        this.accountText = accountText;
    }

    public RewardShukranUiModel() {
    }

    @Override
    public int getViewType() {
        return R.layout.item_shukran_rewards;
    }
}
