package com.galnoto.dorrotro.checkout.viewmodel;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/** The billing page's points row: the points the user has, those redeemed and their value each. */
public class ShukranData implements HomeItem {
    public double available;
    public double points;
    public double valuePerPoint;

    @Override
    public int getViewType() {
        return R.layout.billing_shukran_section;
    }
}
