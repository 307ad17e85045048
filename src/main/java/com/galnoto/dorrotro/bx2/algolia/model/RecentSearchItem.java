package com.galnoto.dorrotro.bx2.algolia.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;

import java.util.List;

/** The recent searches section of the search page. */
public class RecentSearchItem implements RecyclerItem {

    private List<RecentSearch> items;

    public RecentSearchItem(List<RecentSearch> items) {
        this.items = items;
    }

    public List<RecentSearch> getItems() {
        return items;
    }

    public void setItems(List<RecentSearch> items) {
        this.items = items;
    }

    public void updateSearches(List<RecentSearch> items) {
        setItems(items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.brand_recent_search_view;
    }
}
