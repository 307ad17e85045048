package com.galnoto.dorrotro.bx2.algolia.categories.data;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;

import java.util.List;

/** The row of chips of the picked facet values; tapping a chip takes its value off. */
public class FilterGroupItem implements RecyclerItem {
    private final List<FilterItem> filters;

    public FilterGroupItem(List<FilterItem> filters) {
        this.filters = filters;
    }

    public List<FilterItem> getFilters() {
        return filters;
    }

    /** The chips, as the Unbxd list names them. */
    public List<FilterItem> getFilterItems() {
        return filters;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_selected_filter_chips_list;
    }
}
