/*
 * A delivery-charge row with text, subtext, a total string and optional Charges. The newbasketUI
 * flag chooses between two layouts when the adapter asks for the view type.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.model.ui;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.checkout.model.Charges;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

public class GDMSChargesModel implements HomeItem {

    public String text;
    public String subtext;
    public String total;
    public Charges charges = null;
    public boolean newbasketUI;

    public GDMSChargesModel(String text, String subtext, String total, boolean newbasketUI, Charges charges) {
        this.text = text;
        this.subtext = subtext;
        this.total = total;
        this.newbasketUI = newbasketUI;
        this.charges = charges;
    }

    @Override
    public int getViewType() {
        // true gives item_gdms_express_new, false gives item_gdms_express.
        return newbasketUI ? R.layout.item_gdms_express_new : R.layout.item_gdms_express;
    }

    /**
     * Leaves charges null and forces the older layout, since newbasketUI is false.
     */
    public GDMSChargesModel(String text, String subtext, String total) {
        this.text = text;
        this.subtext = subtext;
        this.total = total;
        newbasketUI = false;
    }
}
