package com.galnoto.dorrotro.bx2.algolia.refine.model;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.model.FacetItem;

/** A group of sizes (its children) of the size facet's page, with the text to show over them. */
public class RefineSubItem implements RecyclerItem {
    private final FacetItem facet;
    private final String title;

    public RefineSubItem(FacetItem facet, String title) {
        this.facet = facet;
        this.title = title;
    }

    public FacetItem getFacet() {
        return facet;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_refine_size_group;
    }
}
