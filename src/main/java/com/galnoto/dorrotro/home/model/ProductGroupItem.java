package com.galnoto.dorrotro.home.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.model.Product2;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

import java.util.List;

/** A row of products often bought together, each with an add-to-basket button. */
public class ProductGroupItem implements HomeItem {
    public final List<Product2> products;

    public ProductGroupItem(List<Product2> products) {
        this.products = products;
    }

    @Override
    public int getViewType() {
        return R.layout.new_add_from_frequent_layout;
    }
}
