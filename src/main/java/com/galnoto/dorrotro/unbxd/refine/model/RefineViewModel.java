package com.galnoto.dorrotro.unbxd.refine.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galnoto.dorrotro.model.FacetItem;
import com.galnoto.dorrotro.unbxd.FilterModel;

import java.util.ArrayList;

/**
 * The Unbxd refine screen's state, scoped to BrandRefineActivityNew so that the refine fragments it
 * hosts share one instance: the filter state (the facet list's RefineFilters, the facet page's
 * FilterModel) and the facets last loaded.
 */
public class RefineViewModel extends ViewModel {
    private final MutableLiveData<FilterModel> filterState = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<FacetItem>> facets = new MutableLiveData<>();

    public LiveData<FilterModel> getFilterState() {
        return filterState;
    }

    public LiveData<FilterModel> getFilterLiveData() {
        return filterState;
    }

    public void setFilterState(FilterModel filters) {
        filterState.setValue(filters);
    }

    public LiveData<ArrayList<FacetItem>> getFacetsLiveData() {
        return facets;
    }

    public void setFacets(ArrayList<FacetItem> items) {
        facets.setValue(items);
    }
}
