package com.galnoto.dorrotro.bx2.algolia.categories.data;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;

/** A sub-category of a category's list; tapping it narrows the list to it. */
public class CategoryItem implements RecyclerItem {
    private final String name;
    private final String query;

    public CategoryItem(String name, String query) {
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
        return R.layout.item_category_image;
    }
}
