package com.galnoto.dorrotro.ctc.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/** A line of the basket's news on the screen: the header (the product added) or a message below. */
public class CtcMessage implements HomeItem {
    public final String text;
    public final boolean isHeader;
    public int position = -1;

    public CtcMessage(String text, boolean isHeader) {
        this.text = text;
        this.isHeader = isHeader;
    }

    @Override
    public int getViewType() {
        return R.layout.item_ctc_header;
    }
}
