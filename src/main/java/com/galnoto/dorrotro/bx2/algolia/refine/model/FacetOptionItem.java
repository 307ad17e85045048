package com.galnoto.dorrotro.bx2.algolia.refine.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.model.FacetItem;

/** An option of a facet's page: a tap picks or clears it. */
public class FacetOptionItem implements RecyclerItem {
    private final FacetItem facetItem;

    public FacetOptionItem(FacetItem facetItem) {
        this.facetItem = facetItem;
    }

    public FacetItem getFacetItem() {
        return facetItem;
    }

    public FacetItem getFacet() {
        return facetItem;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_refine_option;
    }
}
