package com.galnoto.dorrotro.home.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.model.Product2;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

import java.util.List;

/** A row of recommended products ("you may also like"); the first one is the one a tap opens. */
public class HomeRecommendationItem implements HomeItem {
    public final List<Product2> products;

    public HomeRecommendationItem(List<Product2> products) {
        this.products = products;
    }

    @Override
    public int getViewType() {
        return R.layout.new_add_from_fav_layout;
    }
}
