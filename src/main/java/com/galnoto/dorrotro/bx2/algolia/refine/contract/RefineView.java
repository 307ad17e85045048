package com.galnoto.dorrotro.bx2.algolia.refine.contract;

import com.galnoto.dorrotro.model.FacetItem;

import java.util.ArrayList;

/**
 * A refine screen as the refine presenter drives it: the facet list (parent) shows the facets with
 * the count of products they leave, the facet's own page (child) its options; each overrides what it shows.
 */
public interface RefineView {

    /** The facets and the count of products they leave (after loading or clearing all). */
    default void showFacets(ArrayList<FacetItem> facets, int resultsCount) {
    }

    /** The facets after a value of one was picked or cleared, and the count they leave. */
    default void onFacetsLoaded(ArrayList<FacetItem> facetItems, int count) {
    }

    /** The count of products the picked values leave. */
    default void updateProductCount(int resultsCount) {
    }

    default void onViewAllCountChanged(int count) {
    }

    default void closeWithResult(boolean forceReload) {
    }

    default void onCancel(boolean b) {
    }
}
