package com.galnoto.dorrotro.bx2.algolia.contract;

import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.bx2.commons.views.SelectionItem;

import java.util.ArrayList;

/**
 * The search page as its presenter sees it. The page comes in two versions: the Algolia one
 * (BrandSearchFragment, with SearchPresenter) answers updateItems, getPopularSearches,
 * notifyAdapter and onPopularItemsLoaded; the Unbxd one (BrandSearchFragmentNew, with
 * AutoSuggestPresenter) answers updateSearchItems, getRecentlyViewed, refreshAdapter and
 * onRecentlyViewedReceived. Each leaves the other's calls as they are here: doing nothing.
 */
public interface SearchContract {

    /** The results found for the query, to put at the top of the list. */
    void onSearchResults(ArrayList<RecyclerItem> items, String query);

    /** The shopper's recent searches, latest first. */
    ArrayList<String> getRecentSearches();

    /** Shows these rows in place of the list (the page without a query). */
    default void updateItems(ArrayList<RecyclerItem> items) {
    }

    /** The popular section the page shows, once it has loaded (null before). */
    default RecyclerItem getPopularSearches() {
        return null;
    }

    default void notifyAdapter() {
    }

    /** The products viewed most, for the popular section. */
    default void onPopularItemsLoaded(ArrayList<SelectionItem> items) {
    }

    /** Shows these rows in place of the list (the page without a query). */
    default void updateSearchItems(ArrayList<RecyclerItem> items) {
    }

    /** The products section the page shows, once it has loaded (null before). */
    default RecyclerItem getRecentlyViewed() {
        return null;
    }

    default void refreshAdapter() {
    }

    /** The products for the members' products section. */
    default void onRecentlyViewedReceived(ArrayList<SelectionItem> items) {
    }
}
