package com.galnoto.dorrotro.unbxd.refine.contract;

import com.galnoto.dorrotro.model.FacetItem;

import java.util.ArrayList;

/** A facet's page of the Unbxd refine screen as its presenter drives it. */
public interface RefineChildView {

    /** The facets the picked values leave, and the count of products. */
    void onFacetsLoaded(ArrayList<FacetItem> facets, int productCount);

    /** The count of products the picked price range leaves. */
    void onProductCountChanged(int productsCount);

    void onClose(boolean isChanged);
}
