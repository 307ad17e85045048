/*
 * Voucher-style row whose layout is chosen by a flag that is fixed at construction.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;

public class RewardUiModel extends VoucherUiModel {
    private boolean isNewBasketui = false;

    public RewardUiModel(String s) {
        super(s);
    }

    @Override
    public int getViewType() {
        // The new layout is used only when the object was built with the two-argument constructor
        // and true; the one-argument constructor keeps the older layout.
        if(isNewBasketui){
            return R.layout.item_rewards_new;
        }else {
            return R.layout.item_rewards;
        }
    }

    public RewardUiModel(String s,boolean isNewBasketui) {
        super(s);
        this.isNewBasketui = isNewBasketui;
    }
}
