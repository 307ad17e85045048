package com.galnoto.dorrotro.bx2.algolia.refine.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.model.FacetItem;

/** A facet of the refine list with the values picked in it (joined for display); a tap opens its page. */
public class RefineItem implements RecyclerItem {
    private final FacetItem facet;
    private final String selected;

    public RefineItem(FacetItem facet, String selected) {
        this.facet = facet;
        this.selected = selected;
    }

    public FacetItem getFacet() {
        return facet;
    }

    public String getSelected() {
        return selected;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_refine_parent;
    }
}
