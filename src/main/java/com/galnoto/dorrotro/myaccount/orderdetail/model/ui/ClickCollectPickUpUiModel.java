/*
 * Turns a click-and-collect store model into a list row. The CCStoreModel copy constructor
 * supplies the store data, and getViewType adds the pickup-address layout.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.checkout.model.CCStoreModel;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

public class ClickCollectPickUpUiModel extends CCStoreModel implements HomeItem {

    @Override
    public int getViewType() {
        return R.layout.item_click_collect_pick_up_address;
    }

    public ClickCollectPickUpUiModel(CCStoreModel ccStoreModel) {
        super(ccStoreModel);
    }

}
