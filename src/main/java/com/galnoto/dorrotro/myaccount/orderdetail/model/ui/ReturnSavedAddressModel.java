/*
 * Wraps an Address as a list row for the saved-address layout, adding a selection flag that starts
 * false on every new instance.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;

public class ReturnSavedAddressModel extends Address implements HomeItem {

    public boolean isSelected = false;

    public ReturnSavedAddressModel(Address address) {
        super(address);
    }

    @Override
    public int getViewType() {
        return R.layout.item_saved_address;
    }
}
