package com.galnoto.dorrotro.unbxd.refine.contract;

import com.galnoto.dorrotro.model.FacetItem;

import java.util.ArrayList;

/** The Unbxd facet list as its presenter drives it. */
public interface RefineView {

    /** The facets of the list's filter state and the count of products they leave. */
    void onFacetsLoaded(ArrayList<FacetItem> refineFacets, int productsCount);

    /** The count of products the picked price range leaves. */
    void onProductCountChanged(int productCount);

    /** The filters were cleared ("true") and the list takes them. */
    void onFilterApplied(boolean isApplied);
}
