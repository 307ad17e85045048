package com.galnoto.dorrotro.bx2.algolia.categories.contract;

import com.galnoto.dorrotro.algolia.helper.SearchResult;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.BrandItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.CategoryItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.FavouriteRequest;
import com.galnoto.dorrotro.bx2.algolia.categories.data.FilterItem;
import com.galnoto.dorrotro.model.FacetItem;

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
    List<FacetItem> getSortOptions(String currentSort);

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
}
