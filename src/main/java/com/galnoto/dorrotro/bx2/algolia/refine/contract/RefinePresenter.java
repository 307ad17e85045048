package com.galnoto.dorrotro.bx2.algolia.refine.contract;

import com.galnoto.dorrotro.algolia.helper.SearchResult;
import com.galnoto.dorrotro.model.FacetItem;

import java.util.ArrayList;

/** Narrows a product list's result by facet values, sizes and a price range, counting what is left. */
public interface RefinePresenter {

    /** Loads the facets of the result. */
    void initialize(SearchResult searchResult);

    SearchResult getSearchResult();

    void setSearchResult(SearchResult searchResult);

    /** The facets with their options picked as the shopper left them. */
    void updateFacets(ArrayList<FacetItem> facets, boolean selected);

    void updateSizeFacets(FacetItem sizeItem, ArrayList<FacetItem> facets, boolean selected);

    /** Narrows the result to one category. */
    void selectCategory(String categoryCode);

    /** The price range picked on a bar whose range ends at top. */
    void onPriceRangeChanged(Double minValue, Double maxValue, Double top);

    void clearPriceRange();

    /** Takes every picked value off the facets (and the price range) and loads them again. */
    void clearFilters(ArrayList<FacetItem> facets, boolean reload);
}
