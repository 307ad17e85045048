/*
 * A row that shows oos_see_products_layout unless setLayout replaces it. The returned id is
 * exactly what was last set.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

public class OOSSeeProductsUIModel implements HomeItem {

    private int layout = R.layout.oos_see_products_layout;

    @Override
    public int getViewType() {

        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }


}
