package com.galnoto.dorrotro.checkout.orderreview.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Image;

import java.util.ArrayList;

/** A product of an order under review, with its images; a bundle shows expanded or not. */
public class OrderReviewItem implements HomeItem {
    public Entry entry;
    public boolean isInstoreProduct;
    public boolean expanded = false;
    public ArrayList<Image> productImageUrl = new ArrayList<>();

    public OrderReviewItem(Entry entry, boolean isInstoreProduct) {
        this.entry = entry;
        this.isInstoreProduct = isInstoreProduct;
    }

    @Override
    public int getViewType() {
        return R.layout.item_order_details_product;
    }
}
