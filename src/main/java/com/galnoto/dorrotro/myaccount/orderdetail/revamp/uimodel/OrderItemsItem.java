package com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

import java.util.ArrayList;
import java.util.List;

/** The items of an order, under its id. */
public class OrderItemsItem implements HomeItem {
    public final String orderId;
    public final List<Entry> items;

    public OrderItemsItem(String orderId, List<Entry> items) {
        this.orderId = orderId;
        this.items = items != null ? items : new ArrayList<Entry>();
    }

    @Override
    public int getViewType() {
        return R.layout.item_order_items;
    }
}
