package com.galnoto.dorrotro.checkout.viewmodel;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/** A concept (brand) heading of the order review: its logo's URL. */
public class ConceptData implements HomeItem {
    public String imageUrl;

    @Override
    public int getViewType() {
        return R.layout.billing_concept_image;
    }
}
