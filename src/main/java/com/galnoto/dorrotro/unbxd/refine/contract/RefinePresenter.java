package com.galnoto.dorrotro.unbxd.refine.contract;

import com.galnoto.dorrotro.model.FacetItem;
import com.galnoto.dorrotro.unbxd.FilterModel;

import java.util.ArrayList;

/** The presenter of a facet's page of the Unbxd refine screen (RefineChildFragmentNew). */
public interface RefinePresenter {

    FilterModel getFilterModel();

    void setFilterModel(FilterModel filterModel);

    void onCategorySelected(String categoryCode);

    void onFacetsChanged(ArrayList<FacetItem> facets, boolean selected);

    void onSizeFilterChanged(FacetItem sizeItem, ArrayList<FacetItem> facets, boolean selected);

    void clearPriceFilter();

    void onPriceRangeChanged(Double minValue, Double maxValue, Double top);
}
