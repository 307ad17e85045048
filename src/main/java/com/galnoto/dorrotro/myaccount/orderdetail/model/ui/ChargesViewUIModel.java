/*
 * A charges row holding a nested list of HomeItem rows and a basket flag. Its layout is fixed to
 * item_charges because no setter exists for it.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

import java.util.ArrayList;

public class ChargesViewUIModel implements HomeItem {
    public ArrayList<HomeItem> list;
    public boolean isFromBasket = false;
    private int layout = R.layout.item_charges;

    public ChargesViewUIModel(ArrayList<HomeItem> list, boolean isfrombasket) {
        this.list = list;
        // Stores the caller's flag exactly; the field's false initializer is always overwritten.
        isFromBasket = isfrombasket;
    }

    @Override
    public int getViewType() {
        return layout;
    }
}
