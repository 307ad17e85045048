package com.galnoto.dorrotro.checkout.viewmodel;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/**
 * A cart row holding one value (a cart entry). position is the list position the row leads to
 * (the entry's own row for a "view all" or scroll-to-product row), -1 where it leads nowhere.
 */
public class EntryItem<T> implements HomeItem {
    public T value;
    private int position = -1;

    public EntryItem(T value) {
        this.value = value;
    }

    public EntryItem(T value, int position) {
        this.value = value;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getViewType() {
        return R.layout.new_cartdetails_products_ab;
    }
}
