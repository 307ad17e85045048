package com.galnoto.dorrotro.ctc.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/** A note at the end of the list (the collection has nothing more). */
public class CtcNotification implements HomeItem {
    public final String text;

    public CtcNotification(String text) {
        this.text = text;
    }

    @Override
    public int getViewType() {
        return R.layout.item_ctc_header;
    }
}
