package com.galnoto.dorrotro.checkout.utils;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.home.interfaces.HomeItem;

/**
 * A row of the quantity sheet, shown with layout item_quantity_option.
 */
public class QuantityOption implements HomeItem {

    public final QuantityValue value;

    public QuantityOption(QuantityValue value) {
        this.value = value;
    }

    /** The quantity this row stands for; 0 where the label is not a number. */
    public int getQuantity() {
        try {
            return Integer.parseInt(value.value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int getViewType() {
        return R.layout.item_quantity_option;
    }
}
