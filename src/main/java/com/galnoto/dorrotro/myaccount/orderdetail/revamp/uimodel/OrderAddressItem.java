package com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;

/** The address an order goes to. */
public class OrderAddressItem implements HomeItem {
    public final Address address;

    public OrderAddressItem(Address address) {
        this.address = address;
    }

    @Override
    public int getViewType() {
        return R.layout.item_order_address;
    }
}
