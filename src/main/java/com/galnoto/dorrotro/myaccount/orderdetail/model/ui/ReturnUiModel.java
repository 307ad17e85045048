/*
 * Row model for the return section of order details that holds two package-visible flags, both
 * false until their setters run, and always maps to the return layout.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

public class ReturnUiModel implements HomeItem {

    boolean isCOD = false;

    boolean isAccountTransferEnabled = false;

    /**
     * Getter for isCOD, named without the is prefix that the other getter uses.
     */
    public boolean getCOD() {
        return isCOD;
    }

    public boolean isAccountTransferEnabled() {
        return isAccountTransferEnabled;
    }

    public void setAccountTransferEnabled(boolean accountTransferEnabled) {
        this.isAccountTransferEnabled = accountTransferEnabled;
    }

    public void setCOD(boolean isCOD) {
        this.isCOD = isCOD;
    }

    @Override
    public int getViewType() {
        return R.layout.item_order_detail_return;
    }
}
