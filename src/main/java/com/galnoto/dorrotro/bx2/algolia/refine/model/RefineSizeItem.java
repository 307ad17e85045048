package com.galnoto.dorrotro.bx2.algolia.refine.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.model.FacetItem;

/** A size of a size group: a tap picks or clears it. */
public class RefineSizeItem implements RecyclerItem {
    private final FacetItem facetItem;

    public RefineSizeItem(FacetItem facetItem) {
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
        return R.layout.item_refine_size;
    }
}
