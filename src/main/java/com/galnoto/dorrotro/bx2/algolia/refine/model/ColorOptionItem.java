package com.galnoto.dorrotro.bx2.algolia.refine.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.model.FacetItem;

/** A colour of the colour facet's grid (tablets): a tap picks or clears it. */
public class ColorOptionItem implements RecyclerItem {
    private final FacetItem facetItem;

    public ColorOptionItem(FacetItem facetItem) {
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
        return R.layout.item_refine_color;
    }
}
