package com.galnoto.dorrotro.bx2.algolia.categories.data;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;

/** A sort option of the sort dialog. */
public class SortItem implements RecyclerItem {
    private final String label;
    private final String value;
    private final boolean selected;

    public SortItem(String label, String value, boolean selected) {
        this.label = label;
        this.value = value;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    /** The sort's code, as the Unbxd list names it. */
    public String getSortCode() {
        return value;
    }

    public String getSortName() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sort_option;
    }
}
