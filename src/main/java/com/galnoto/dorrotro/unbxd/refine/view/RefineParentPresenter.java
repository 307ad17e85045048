package com.galnoto.dorrotro.unbxd.refine.view;

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.bx2.algolia.refine.view.RefinePresenterImpl;
import com.galnoto.dorrotro.model.FacetItem;
import com.galnoto.dorrotro.unbxd.RefineFilters;
import com.galnoto.dorrotro.unbxd.refine.contract.RefineFacetListPresenter;
import com.galnoto.dorrotro.unbxd.refine.contract.RefineView;

import java.util.ArrayList;

/**
 * The Unbxd facet list's presenter: asks the backend's product search, narrowed by the filter
 * state, for the facets it leaves and their count; clears the filters; narrows the price range.
 */
public class RefineParentPresenter implements RefineFacetListPresenter {

    private final RefineView view;
    private RefineFilters filters;

    public RefineParentPresenter(RefineView view) {
        this.view = view;
    }

    @Override
    public void loadFilters(RefineFilters filters) {
        this.filters = filters;
        if (filters != null) {
            load(false);
        }
    }

    @Override
    public RefineFilters getFilterState() {
        return filters;
    }

    @Override
    public void clearFilters(ArrayList<FacetItem> facets, boolean reload) {
        for (FacetItem facet : facets) {
            clear(facet);
        }
        filters.getAppliedFacets().clear();
        filters.getSelectedValues().clear();
        filters.setDiscount("");
        filters.setFiltered(false);
        filters.setPriceChanged(false);
        filters.setPriceRange(null, null);
        view.onFilterApplied(reload);
    }

    private static void clear(FacetItem facet) {
        if (facet == null) {
            return;
        }
        facet.selected = false;
        if (facet.children != null) {
            for (FacetItem child : facet.children) {
                clear(child);
            }
        }
    }

    /** The range picked on the bar; the upper bound stays within the bar's top. */
    @Override
    public void updatePriceRange(Double minValue, Double maxValue, Double top) {
        double max = top == null ? maxValue : Math.min(maxValue, top);
        filters.setPriceRange(Math.min(minValue, max), max);
        filters.setPriceChanged(true);
        load(true);
    }

    /** The facet page names a facet's code its key. */
    private static void key(FacetItem facet) {
        facet.key = facet.code;
        if (facet.children != null) {
            for (FacetItem child : facet.children) {
                key(child);
            }
        }
    }

    private void load(boolean countOnly) {
        RefineFilters state = filters;
        GeocodeApi.searchProducts(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse response) {
                if (!"success".equals(response.status) || response.body == null || state != filters) {
                    return;
                }
                int count = response.body.path("pagination").path("totalResults").asInt();
                if (countOnly) {
                    view.onProductCountChanged(count);
                    return;
                }
                ArrayList<FacetItem> facets = RefinePresenterImpl.facets(response.body);
                for (FacetItem facet : facets) {
                    if (facet.code.equals("sizeFacet")) {
                        facet.code = "sizeAll_uFilter";
                    }
                    key(facet);
                    if (facet.code.equals("price")) {
                        FacetItem range = facet.children.get(0);
                        range.minPrice = state.isPriceChanged() ? state.getMinPrice() : range.minValue;
                        range.maxPrice = state.isPriceChanged() ? state.getMaxPrice() : range.maxValue;
                    }
                }
                view.onFacetsLoaded(facets, count);
            }
        }, state.toQuery(), state.getCategoryCode(), 0, state.getSortCode(),
                state.isPriceChanged() ? state.getMinPrice() : null,
                state.isPriceChanged() ? state.getMaxPrice() : null);
    }
}
