package com.galnoto.dorrotro.bx2.algolia.refine.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galnoto.dorrotro.algolia.helper.SearchResult;
import com.galnoto.dorrotro.model.FacetItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The refine screen's state, scoped to BrandRefineActivity so that the refine fragments it hosts
 * share one instance: the result being narrowed and its facets as the facet list last showed them.
 */
public class RefineViewModel extends ViewModel {
    private final MutableLiveData<SearchResult> searchResultData = new MutableLiveData<>();
    private final MutableLiveData<List<FacetItem>> facetItemsData = new MutableLiveData<>();

    public LiveData<SearchResult> getSearchResultData() {
        return searchResultData;
    }

    public void setSearchResult(SearchResult searchResult) {
        searchResultData.setValue(searchResult);
    }

    public LiveData<List<FacetItem>> getFacetItemsData() {
        return facetItemsData;
    }

    public void setFacets(ArrayList<FacetItem> facets) {
        facetItemsData.setValue(facets);
    }
}
