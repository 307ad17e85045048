package com.galnoto.dorrotro.bx2.algolia.refine.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.model.FacetItem;

/** The price facet's range bar (its one child holds the range and the picked bounds). */
public class PriceRangeItem implements RecyclerItem {
    private final FacetItem facetItem;

    public PriceRangeItem(FacetItem facetItem) {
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
        return R.layout.item_refine_price;
    }
}
