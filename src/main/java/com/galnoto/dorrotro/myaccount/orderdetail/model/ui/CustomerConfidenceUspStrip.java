/*
 * A row that shows the cart USP strip layout by default. setLayout lets a caller replace the
 * layout id that getViewType reports.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

public class CustomerConfidenceUspStrip implements HomeItem {


    private int layout = R.layout.cart_usp_strip_layout;

    @Override
    public int getViewType() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }


}
