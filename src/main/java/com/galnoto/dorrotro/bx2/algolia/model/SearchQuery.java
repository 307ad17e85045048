package com.galnoto.dorrotro.bx2.algolia.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.bx2.algolia.data.CategoryResult;
import com.galnoto.dorrotro.bx2.algolia.data.FooterItem;
import com.galnoto.dorrotro.bx2.algolia.data.ProductSuggestion;
import com.galnoto.dorrotro.bx2.algolia.data.SearchResultWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The results block for a query at the top of the search page: the suggestions, the categories and
 * the products found, and the footer that searches for the whole query. A block with nothing found
 * says so.
 */
public class SearchQuery implements RecyclerItem {

    private final String query;
    public final List<SearchResultWrapper> suggestions = new ArrayList<>();
    public final List<CategoryResult> categories = new ArrayList<>();
    public final List<ProductSuggestion> products = new ArrayList<>();
    public FooterItem footer;

    public SearchQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public boolean isEmpty() {
        return suggestions.isEmpty() && categories.isEmpty() && products.isEmpty();
    }

    @Override
    public int getLayoutId() {
        return R.layout.brand_search_items;
    }
}
