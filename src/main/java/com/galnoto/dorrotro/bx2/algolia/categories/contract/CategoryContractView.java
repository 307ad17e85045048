package com.galnoto.dorrotro.bx2.algolia.categories.contract;

import com.galnoto.dorrotro.algolia.data.SearchResponseData;
import com.galnoto.dorrotro.algolia.helper.SearchResult;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.model.FacetItem;
import com.galnoto.dorrotro.unbxd.RefineFilters;

import java.util.ArrayList;
import java.util.List;

/**
 * The product list screen as its presenter drives it. The Algolia list (a SearchResult) and the
 * Unbxd list (RefineFilters) take the same answers under their own names; each overrides its own.
 */
public interface CategoryContractView {

    /** Shows a page (from 0) of the list; page 0 replaces the list, a later one adds items to it. */
    default void showSearchResults(SearchResult searchResult, SearchResponseData data, int page, List<RecyclerItem> items) {
    }

    /** The Unbxd list's page: action 0 replaces the list, another adds resultItems to it. */
    default void onDataLoaded(RefineFilters refineFilters, SearchResponseData data, int action, List<RecyclerItem> resultItems, ArrayList<FacetItem> sortFilters) {
    }

    default void showSearchError() {
    }

    default void onSearchError() {
    }

    void showErrorView(String message);

    default void openCategory(String links, SearchResult searchCriteria) {
    }

    default void openCategory(String url, RefineFilters refineFilters) {
    }

    void refreshAdapter();

    default void updateFavouriteState(boolean status, int index) {
    }

    default void updateFavouriteItem(boolean added, int position) {
    }

    default void trackThumbnails(String pageName, ArrayList<String> productIds) {
    }

    default void trackProductThumbnails(String categoryId, ArrayList<String> skuIds) {
    }
}
