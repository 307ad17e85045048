package com.galnoto.dorrotro.bx2.algolia.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;

/** A query others search often, as a row of the search page. */
public class PopularSearch implements RecyclerItem {

    private final String query;

    public PopularSearch(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popular_search_item;
    }
}
