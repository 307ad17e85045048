package com.galnoto.dorrotro.bx2.algolia.contract;

import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.bx2.commons.views.SelectionItem;

import java.util.ArrayList;

/** The search page as its presenter sees it. */
public interface SearchContract {

    /** Shows these rows in place of the list (the page without a query). */
    void updateItems(ArrayList<RecyclerItem> items);

    /** The results found for the query, to put at the top of the list. */
    void onSearchResults(ArrayList<RecyclerItem> items, String query);

    /** The popular section the page shows, once it has loaded (null before). */
    RecyclerItem getPopularSearches();

    void notifyAdapter();

    /** The shopper's recent searches, latest first. */
    ArrayList<String> getRecentSearches();

    /** The products viewed most, for the popular section. */
    void onPopularItemsLoaded(ArrayList<SelectionItem> items);
}
