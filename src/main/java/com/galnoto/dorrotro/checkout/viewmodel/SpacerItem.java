package com.galnoto.dorrotro.checkout.viewmodel;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/** An empty row that sets the recommendation rows apart from the cart above them. */
public class SpacerItem implements HomeItem {
    @Override
    public int getViewType() {
        return R.layout.cart_spacer_item;
    }
}
