package com.galnoto.dorrotro.bx2.algolia.categories.data;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;

/** A brand (or category) of a search's results, shown as text; tapping it narrows the search to it. */
public class BrandItem implements RecyclerItem {
    private final String name;
    private final String query;

    public BrandItem(String name, String query) {
        this.name = name;
        this.query = query;
    }

    public String getName() {
        return name;
    }

    /** The category code the list narrows to. */
    public String getQuery() {
        return query;
    }

    /** The category code, as the Unbxd list names it. */
    public String getCategoryCode() {
        return query;
    }

    public String getCategoryName() {
        return name;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_category_text;
    }
}
