package com.galnoto.dorrotro.utils;

import com.galnoto.dorrotro.algolia.helper.SearchResult;
import com.galnoto.dorrotro.model.FacetItem;

import java.util.ArrayList;
import java.util.List;

/** Builds facets the backend does not send from the app's config. */
public final class FacetUtils {

    private FacetUtils() {
    }

    /** The config's discount options, the result's discount picked among them. */
    public static List<FacetItem> mergeDiscountFacets(List<FacetItem> discountFacets, SearchResult searchResult) {
        List<FacetItem> merged = new ArrayList<>();
        String discount = searchResult == null ? null : searchResult.getDiscount();
        for (FacetItem facet : discountFacets) {
            facet.selected = discount != null && discount.equalsIgnoreCase(facet.filterValue);
            merged.add(facet);
        }
        return merged;
    }
}
