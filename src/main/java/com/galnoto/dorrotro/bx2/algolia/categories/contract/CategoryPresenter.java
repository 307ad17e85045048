package com.galnoto.dorrotro.bx2.algolia.categories.contract;

import com.galnoto.dorrotro.algolia.helper.SearchResult;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.BrandItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.CategoryItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.FavouriteRequest;
import com.galnoto.dorrotro.bx2.algolia.categories.data.FilterItem;
import com.galnoto.dorrotro.model.FacetItem;
import com.galnoto.dorrotro.unbxd.RefineFilters;

import java.util.ArrayList;
import java.util.List;

/** Loads a category's or a search's products a page at a time, with their facets, sorts and favourites. */
public interface CategoryPresenter {

    /** Loads the first page of the list the link ("/c/code", "/search?q=...") names, or of the given result. */
    void loadPage(String url, String fragTag, String categoryCode, SearchResult searchResult, boolean refresh);

    /** Loads the first page of the list the result describes. */
    void search(SearchResult searchResult, String url, String fragTag, boolean status);

    /** Loads the next page, when there is one. */
    void loadMore(String fragTag);

    int getTotalCount();

    List<BrandItem> getBrandItems();

    List<CategoryItem> getCategoryItems();

    /** The picked facet values of the result, as chips. */
    List<FilterItem> getFilterItems(SearchResult searchResult);

    /** The list's sort options, the current one selected. */
    ArrayList<FacetItem> getSortOptions(String currentSort);

    /** The list's current result, for the refine screens. */
    SearchResult getFilterData();

    void trackVisibleProducts(int firstVisible, int lastVisible, List<RecyclerItem> items);

    void addFavourite(FavouriteRequest request);

    void removeFavourite(FavouriteRequest request);

    /** After a sign-in: the signed-in user's favourites are marked in the list. */
    void handleLoginResult(boolean loggedIn);

    /** Loads the basket's unit count for the badge. */
    void loadCart();

    void onDestroy();

    // The Unbxd list's calls (MaxAndLifestyleCategoryFragmentNew): the same jobs on RefineFilters.

    /** Loads the first page of the list the link names, or of the given filters. */
    void loadProducts(String url, String fragTag, String categoryCode, RefineFilters initial, boolean refresh);

    /** Loads the first page of the list the filters describe. */
    void applyFilters(RefineFilters refineFilters, String url, String fragTag, boolean status);

    void loadNextPage(String fragTag);

    /** A search's categories, as getBrandItems. */
    List<BrandItem> getSearchCategories();

    /** A category's sub-categories, as getCategoryItems. */
    List<CategoryItem> getCategories();

    /** The list's current filters, for the refine screens. */
    RefineFilters getRefineFilters();

    /** The applied facet values of the filters, as chips. */
    List<FilterItem> getAppliedFilterItems(RefineFilters refineFilters);

    void setLoggedIn(boolean loggedIn);

    /** Marks the signed-in user's favourites among the list's products. */
    void loadFavourites();

    void addToFavourites(FavouriteRequest request);

    void removeFromFavourites(FavouriteRequest request);

    void detach();
}
