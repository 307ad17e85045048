package com.galnoto.dorrotro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A facet of a product list (code, shown name, values as children), one of its values (value,
 * label, whether picked, the filter value it applies, its count), the price facet's range, or a
 * sort option (items of a sort "facet").
 */
public class FacetItem {
    public String code;
    public String name;
    public String label;
    public String value;
    public String filterValue;
    public boolean selected;
    public int count;
    public String colorValue;
    public Double minValue;
    public Double maxValue;
    /** The picked bounds of the price facet, where one is picked. */
    public Double selectedMinValue;
    public Double selectedMaxValue;
    /** The price range the Unbxd refine screens show as picked. */
    public Double minPrice;
    public Double maxPrice;
    /** The Unbxd refine screens' name of the facet's code, the colour of a colour value, a size's group. */
    public String key;
    public String colorCode;
    public String groupName;
    public ArrayList<FacetItem> children;
    public List<FacetItem> items;
    /** The sort options as the Unbxd list names items. */
    public ArrayList<FacetItem> values;

    public FacetItem() {
    }

    public FacetItem(String code, String name, String value, boolean selected) {
        this.code = code;
        this.name = name;
        this.label = name;
        this.value = value;
        this.filterValue = value;
        this.selected = selected;
    }
}
