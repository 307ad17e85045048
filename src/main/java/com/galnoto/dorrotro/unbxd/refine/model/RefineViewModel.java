package com.galnoto.dorrotro.unbxd.refine.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galnoto.dorrotro.model.FacetItem;
import com.galnoto.dorrotro.unbxd.RefineFilters;

import java.util.ArrayList;

/**
 * The Unbxd refine screen's state, scoped to BrandRefineActivityNew so that the refine fragments it
 * hosts share one instance: the filter state and the facets last loaded.
 */
public class RefineViewModel extends ViewModel {
    private final MutableLiveData<RefineFilters> filterState = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<FacetItem>> facets = new MutableLiveData<>();

    public LiveData<RefineFilters> getFilterState() {
        return filterState;
    }

    public void setFilterState(RefineFilters filters) {
        filterState.setValue(filters);
    }

    public LiveData<ArrayList<FacetItem>> getFacets() {
        return facets;
    }

    public void setFacets(ArrayList<FacetItem> items) {
        facets.setValue(items);
    }
}
