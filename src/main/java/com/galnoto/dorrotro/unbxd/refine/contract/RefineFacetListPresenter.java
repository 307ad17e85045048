package com.galnoto.dorrotro.unbxd.refine.contract;

import com.galnoto.dorrotro.model.FacetItem;
import com.galnoto.dorrotro.unbxd.RefineFilters;

import java.util.ArrayList;

/** The presenter of the Unbxd facet list (RefineParentFragmentNew). */
public interface RefineFacetListPresenter {

    void loadFilters(RefineFilters filters);

    RefineFilters getFilterState();

    void clearFilters(ArrayList<FacetItem> facets, boolean reload);

    void updatePriceRange(Double minValue, Double maxValue, Double top);
}
