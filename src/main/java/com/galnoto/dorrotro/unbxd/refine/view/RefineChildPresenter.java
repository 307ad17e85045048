package com.galnoto.dorrotro.unbxd.refine.view;

import com.galnoto.dorrotro.model.FacetItem;
import com.galnoto.dorrotro.unbxd.FilterModel;
import com.galnoto.dorrotro.unbxd.RefineFilters;
import com.galnoto.dorrotro.unbxd.refine.contract.RefineChildView;
import com.galnoto.dorrotro.unbxd.refine.contract.RefinePresenter;
import com.galnoto.dorrotro.unbxd.refine.contract.RefineView;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of a facet's page: the values picked there become the list's applied filters, and
 * the backend's product search (as RefineParentPresenter asks it) gives the facets and count they leave.
 */
public class RefineChildPresenter implements RefinePresenter {

    private final RefineChildView view;
    private final RefineParentPresenter search;
    private RefineFilters filters;

    public RefineChildPresenter(RefineChildView view) {
        this.view = view;
        this.search = new RefineParentPresenter(new RefineView() {
            @Override
            public void onFacetsLoaded(ArrayList<FacetItem> refineFacets, int productsCount) {
                view.onFacetsLoaded(refineFacets, productsCount);
            }

            @Override
            public void onProductCountChanged(int productCount) {
                view.onProductCountChanged(productCount);
            }

            @Override
            public void onFilterApplied(boolean isApplied) {
                view.onClose(isApplied);
            }
        });
    }

    @Override
    public FilterModel getFilterModel() {
        return filters;
    }

    @Override
    public void setFilterModel(FilterModel filterModel) {
        filters = (RefineFilters) filterModel;
    }

    @Override
    public void onCategorySelected(String categoryCode) {
        filters.setCategoryCode(categoryCode);
    }

    @Override
    public void onFacetsChanged(ArrayList<FacetItem> facets, boolean selected) {
        pick(facets);
        search.loadFilters(filters);
    }

    @Override
    public void onSizeFilterChanged(FacetItem sizeItem, ArrayList<FacetItem> facets, boolean selected) {
        pick(facets);
        search.loadFilters(filters);
    }

    @Override
    public void clearPriceFilter() {
        filters.setPriceChanged(false);
        filters.setPriceRange(null, null);
        search.loadFilters(filters);
    }

    @Override
    public void onPriceRangeChanged(Double minValue, Double maxValue, Double top) {
        search.loadFilters(filters);
        search.updatePriceRange(minValue, maxValue, top);
    }

    /** The picked values of each facet (sizes from their groups) become the filters applied under the backend's code. */
    private void pick(List<FacetItem> facets) {
        for (FacetItem facet : facets) {
            if (facet.children == null || facet.code.equalsIgnoreCase("price")) {
                continue;
            }
            boolean sizes = facet.code.equalsIgnoreCase("sizeAll_uFilter");
            String code = sizes ? "size" : facet.code;
            List<String> values = new ArrayList<>();
            for (FacetItem child : facet.children) {
                if (sizes) {
                    for (FacetItem size : child.children) {
                        if (size.selected) {
                            values.add(size.filterValue);
                        }
                    }
                } else if (child.selected) {
                    values.add(child.filterValue);
                }
            }
            if (values.isEmpty()) {
                filters.getAppliedFilters().remove(code);
                filters.getFilterKeys().remove(code);
            } else {
                filters.getAppliedFilters().put(code, values);
                if (!filters.getFilterKeys().contains(code)) {
                    filters.getFilterKeys().add(code);
                }
            }
        }
        filters.setFiltered(!filters.getAppliedFilters().isEmpty());
    }
}
