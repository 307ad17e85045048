/*
 * A header row for orders with several consignments. It stores the consignment count given by the
 * caller for the title layout.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

public class ConsignmentTitleUiModel implements HomeItem {
    public int consignmentSize;

    public ConsignmentTitleUiModel(int size) {
        this.consignmentSize = size;
    }

    @Override
    public int getViewType() {

        return R.layout.item_multiple_consignment_title;
    }
}
