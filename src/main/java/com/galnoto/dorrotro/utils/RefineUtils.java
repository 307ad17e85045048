package com.galnoto.dorrotro.utils;

import com.galnoto.dorrotro.model.FacetItem;
import com.galnoto.dorrotro.unbxd.FilterModel;

import java.util.ArrayList;

/** The discount options of a list, the one its filters apply marked picked. */
public class RefineUtils {

    public static ArrayList<FacetItem> getDiscountFacets(ArrayList<FacetItem> discounts, FilterModel filters) {
        ArrayList<FacetItem> items = new ArrayList<>();
        for (FacetItem discount : discounts) {
            discount.selected = filters != null && discount.code != null && discount.code.equalsIgnoreCase(filters.getDiscount());
            items.add(discount);
        }
        return items;
    }
}
