package com.galnoto.dorrotro.bx2.algolia.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.bx2.commons.views.SelectionItem;

import java.util.List;

/** A titled section of products (the popular products under the searches). */
public class RecentlyViewedSection implements RecyclerItem {

    private final String title;
    private final List<SelectionItem> items;

    public RecentlyViewedSection(String title, List<SelectionItem> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public List<SelectionItem> getItems() {
        return items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popular_searches;
    }
}
