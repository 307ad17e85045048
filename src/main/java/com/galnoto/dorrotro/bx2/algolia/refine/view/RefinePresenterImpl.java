package com.galnoto.dorrotro.bx2.algolia.refine.view;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.algolia.helper.SearchResult;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.bx2.algolia.refine.contract.RefinePresenter;
import com.galnoto.dorrotro.bx2.algolia.refine.contract.RefineView;
import com.galnoto.dorrotro.model.FacetItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows a product list's result on the refine screens: every change of the picked facet values,
 * sizes or price range asks the backend's product search for the facets it leaves and their count
 * (the first page of one product, as the list would load it).
 */
public class RefinePresenterImpl implements RefinePresenter {

    private static final int SHOW = 0;
    private static final int CHANGED = 1;
    private static final int COUNT = 2;

    private final RefineView view;
    private SearchResult searchResult;

    public RefinePresenterImpl(RefineView view) {
        this.view = view;
    }

    @Override
    public void initialize(SearchResult searchResult) {
        this.searchResult = searchResult;
        if (searchResult != null) {
            load(SHOW);
        }
    }

    @Override
    public SearchResult getSearchResult() {
        return searchResult;
    }

    @Override
    public void setSearchResult(SearchResult searchResult) {
        this.searchResult = searchResult;
    }

    @Override
    public void updateFacets(ArrayList<FacetItem> facets, boolean selected) {
        pick(facets);
        load(CHANGED);
    }

    @Override
    public void updateSizeFacets(FacetItem sizeItem, ArrayList<FacetItem> facets, boolean selected) {
        pick(facets);
        load(CHANGED);
    }

    @Override
    public void selectCategory(String categoryCode) {
        searchResult.setCategoryCode(categoryCode);
    }

    /**
     * The range picked on the bar; the upper bound stays within the bar's top. A range that spans
     * the whole bar narrows nothing.
     */
    @Override
    public void onPriceRangeChanged(Double minValue, Double maxValue, Double top) {
        double max = top == null ? maxValue : Math.min(maxValue, top);
        searchResult.setPriceRange(Math.min(minValue, max), max);
        searchResult.setPriceFiltered(true);
        load(COUNT);
    }

    @Override
    public void clearPriceRange() {
        searchResult.setPriceFiltered(false);
        searchResult.setPriceRange(null, null);
        load(CHANGED);
    }

    @Override
    public void clearFilters(ArrayList<FacetItem> facets, boolean reload) {
        for (FacetItem facet : facets) {
            clear(facet);
        }
        searchResult.getFilters().clear();
        searchResult.getRefinedFacets().clear();
        searchResult.setDiscount("");
        searchResult.setPriceFiltered(false);
        searchResult.setPriceRange(null, null);
        if (reload) {
            load(SHOW);
        }
    }

    private static void clear(FacetItem facet) {
        facet.selected = false;
        if (facet.children != null) {
            for (FacetItem child : facet.children) {
                clear(child);
            }
        }
    }

    /** The result's facet values become the options picked in the facets (sizes from the size groups). */
    private void pick(List<FacetItem> facets) {
        for (FacetItem facet : facets) {
            if (facet.children == null || facet.code.equalsIgnoreCase("price")) {
                continue;
            }
            String code = facet.code.equalsIgnoreCase("sizeFacet") ? "size" : facet.code;
            List<String> values = new ArrayList<>();
            for (FacetItem child : facet.children) {
                if (facet.code.equalsIgnoreCase("sizeFacet")) {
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
                searchResult.getFilters().remove(code);
                searchResult.getRefinedFacets().remove(facet.code);
            } else {
                searchResult.getFilters().put(code, values);
                if (!searchResult.getRefinedFacets().contains(facet.code)) {
                    searchResult.getRefinedFacets().add(facet.code);
                }
            }
        }
    }

    private void load(int what) {
        SearchResult result = searchResult;
        GeocodeApi.searchProducts(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse response) {
                if (!"success".equals(response.status) || response.body == null || result != searchResult) {
                    return;
                }
                int count = response.body.path("pagination").path("totalResults").asInt();
                ArrayList<FacetItem> facets = facets(response.body);
                if (what == SHOW) {
                    view.showFacets(facets, count);
                } else if (what == CHANGED) {
                    view.onFacetsLoaded(facets, count);
                    view.onViewAllCountChanged(count);
                } else {
                    view.updateProductCount(count);
                    view.onViewAllCountChanged(count);
                }
            }
        }, result.toQuery(), result.getCategoryCode(), 0, result.getSort(),
                result.isPriceFiltered() ? result.getMinPrice() : null,
                result.isPriceFiltered() ? result.getMaxPrice() : null);
    }

    /**
     * The backend's facets as the refine screens show them: a facet with its values as children
     * (value the name, filterValue the code), sizes as one group under "sizeFacet", the price as
     * one child holding the range and the picked bounds.
     */
    public static ArrayList<FacetItem> facets(JsonNode body) {
        ArrayList<FacetItem> facets = new ArrayList<>();
        for (JsonNode node : body.path("facets")) {
            String code = node.path("code").asText();
            if (code.equals("price")) {
                if (node.path("max").asDouble() <= node.path("min").asDouble()) {
                    continue;
                }
                FacetItem price = new FacetItem("price", label(code), null, false);
                FacetItem range = new FacetItem("price", label(code), null, false);
                range.minValue = node.path("min").asDouble();
                range.maxValue = node.path("max").asDouble();
                range.selectedMinValue = node.path("selectedMin").asDouble();
                range.selectedMaxValue = node.path("selectedMax").asDouble();
                price.children = new ArrayList<>();
                price.children.add(range);
                facets.add(price);
                continue;
            }
            ArrayList<FacetItem> values = new ArrayList<>();
            for (JsonNode value : node.path("values")) {
                FacetItem item = new FacetItem(code, value.path("name").asText(), value.path("name").asText(),
                        value.path("selected").asBoolean());
                item.filterValue = value.path("code").asText();
                item.count = value.path("count").asInt();
                values.add(item);
            }
            if (values.isEmpty()) {
                continue;
            }
            if (code.equals("size")) {
                FacetItem group = new FacetItem("size", label(code), null, false);
                group.children = values;
                FacetItem sizes = new FacetItem("sizeFacet", label(code), null, false);
                sizes.children = new ArrayList<>();
                sizes.children.add(group);
                facets.add(sizes);
            } else {
                FacetItem facet = new FacetItem(code, label(code), null, false);
                facet.children = values;
                facets.add(facet);
            }
        }
        return facets;
    }

    private static String label(String code) {
        int label;
        switch (code) {
            case "allCategories":
                label = R.string.facet_category;
                break;
            case "concept":
                label = R.string.facet_brand;
                break;
            case "size":
                label = R.string.facet_size;
                break;
            default:
                label = R.string.facet_price;
        }
        return AppController.getInstance().getString(label);
    }
}
