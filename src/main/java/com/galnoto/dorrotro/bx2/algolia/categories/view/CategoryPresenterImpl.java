package com.galnoto.dorrotro.bx2.algolia.categories.view;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.algolia.data.SearchResponseData;
import com.galnoto.dorrotro.algolia.helper.SearchResult;
import com.galnoto.dorrotro.api.service.client.FavouritesService;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.model.Product2;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppConstants;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.bx2.algolia.categories.contract.CategoryContractView;
import com.galnoto.dorrotro.bx2.algolia.categories.contract.CategoryPresenter;
import com.galnoto.dorrotro.bx2.algolia.categories.data.BrandItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.CategoryItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.FavouriteRequest;
import com.galnoto.dorrotro.bx2.algolia.categories.data.FilterItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.ProductItem;
import com.galnoto.dorrotro.model.FacetItem;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.unbxd.RefineFilters;
import com.galnoto.dorrotro.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a product list from the backend's product search: a category ("/c/code", "/department/code")
 * or a search ("/search?q=text:facet:value"), a page at a time, narrowed by the result's facet values
 * and price range and sorted by its sort. Marks the signed-in user's favourites and adds or takes
 * them off, putting a product back as it was when the backend refuses. The Unbxd list holds its
 * list as RefineFilters (loadProducts, applyFilters) and takes its answers under its own names.
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    private CategoryContractView view;
    private SearchResult searchResult;
    private RefineFilters refineFilters;
    private SearchResponseData lastData;
    private JsonNode lastAnswer;
    private int page;
    private int totalPages;
    private int totalCount;
    private boolean loading;
    private final Set<String> favourites = new HashSet<>();

    public CategoryPresenterImpl(CategoryContractView view) {
        this.view = view;
    }

    @Override
    public void loadPage(String url, String fragTag, String categoryCode, SearchResult initial, boolean refresh) {
        SearchResult result = initial != null ? initial : fromUrl(url, fragTag, categoryCode);
        if (AppUtils.isLoggedIn()) {
            loadFavourites();
        }
        search(result, url, fragTag, refresh);
    }

    /**
     * The result a link names: "/c/code" (or "/department/code") a category, "/search?q=..." or
     * "/s/text" a search. The q parameter is "text:facet:value..." or, with no text, "facet:value...".
     */
    static SearchResult fromUrl(String url, String fragTag, String categoryCode) {
        // read off the link itself: a query holding ":" is no hierarchical Uri
        String link = url == null ? "" : url;
        int start = link.indexOf('?');
        String path = start < 0 ? link : link.substring(0, start);
        String q = null;
        if (start >= 0) {
            for (String pair : link.substring(start + 1).split("&")) {
                if (pair.startsWith("q=")) {
                    q = Uri.decode(pair.substring(2));
                }
            }
        }
        String category = null;
        if (path.contains("/c/") || path.contains("/department/") || path.contains("/b/")) {
            category = path.substring(path.lastIndexOf('/') + 1);
        }
        if (categoryCode != null && !categoryCode.isEmpty()) {
            category = categoryCode;
        }
        String[] parts = (q == null ? "" : q).split(":", -1);
        int first = parts.length % 2 == 0 ? 0 : 1;
        String text = path.startsWith("/s/") ? Uri.decode(path.substring(3)) : first == 1 ? parts[0] : "";
        String type = category != null && (fragTag == null || !fragTag.equalsIgnoreCase("Search")) ? "Category" : "Search";
        SearchResult result = new SearchResult(text, category, type);
        for (int i = first; i + 1 < parts.length; i += 2) {
            if (!result.getFilters().containsKey(parts[i])) {
                result.getFilters().put(parts[i], new ArrayList<>());
            }
            result.getFilters().get(parts[i]).add(parts[i + 1]);
        }
        return result;
    }

    @Override
    public void search(SearchResult result, String url, String fragTag, boolean status) {
        searchResult = result;
        refineFilters = null;
        request(0);
    }

    @Override
    public void loadProducts(String url, String fragTag, String categoryCode, RefineFilters initial, boolean refresh) {
        RefineFilters filters = initial;
        if (filters == null) {
            SearchResult result = fromUrl(url, fragTag, categoryCode);
            filters = new RefineFilters();
            filters.setPageType(result.getSearchType());
            filters.setSearchText(result.getQuery());
            filters.setCategoryCode(result.getCategoryCode());
            filters.getAppliedFacets().putAll(result.getFilters());
        }
        if (AppUtils.isLoggedIn()) {
            loadFavourites();
        }
        applyFilters(filters, url, fragTag, refresh);
    }

    @Override
    public void applyFilters(RefineFilters filters, String url, String fragTag, boolean status) {
        refineFilters = filters;
        searchResult = null;
        request(0);
    }

    @Override
    public void loadNextPage(String fragTag) {
        loadMore(fragTag);
    }

    @Override
    public void loadMore(String fragTag) {
        if (!loading && page + 1 < totalPages) {
            request(page + 1);
        }
    }

    private void request(int pageToLoad) {
        loading = true;
        SearchResult result = searchResult;
        RefineFilters filters = refineFilters;
        ApiResponseListener listener = new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse response) {
                loading = false;
                if (view == null || result != searchResult || filters != refineFilters) {
                    return;
                }
                if (!"success".equals(response.status) || response.body == null) {
                    if (pageToLoad == 0) {
                        view.showErrorView(response.ErrorMessage);
                    }
                    if (filters != null) {
                        view.onSearchError();
                    } else {
                        view.showSearchError();
                    }
                    return;
                }
                SearchResponseData data = parse(response.body);
                page = pageToLoad;
                if (filters != null) {
                    filters.setPage(pageToLoad + 1);
                    view.onDataLoaded(filters, data, pageToLoad, data.getProducts(), getSortOptions(filters.getSortCode()));
                } else {
                    view.showSearchResults(result, data, pageToLoad, data.getProducts());
                }
            }
        };
        if (filters != null) {
            GeocodeApi.searchProducts(listener, filters.toQuery(), filters.getCategoryCode(), pageToLoad, filters.getSortCode(),
                    filters.isPriceChanged() ? filters.getMinPrice() : null,
                    filters.isPriceChanged() ? filters.getMaxPrice() : null);
            return;
        }
        GeocodeApi.searchProducts(listener, result.toQuery(), result.getCategoryCode(), pageToLoad, result.getSort(),
                result.isPriceFiltered() ? result.getMinPrice() : null,
                result.isPriceFiltered() ? result.getMaxPrice() : null);
    }

    private SearchResponseData parse(JsonNode body) {
        lastAnswer = body;
        SearchResponseData data = new SearchResponseData();
        JsonNode pagination = body.path("pagination");
        totalCount = pagination.path("totalResults").asInt();
        totalPages = pagination.path("totalPages").asInt();
        data.setTotalResults(totalCount);
        data.setTotalPages(totalPages);
        data.setCurrentPage(pagination.path("currentPage").asInt());
        String text = body.path("freeTextSearch").asText("");
        data.setQuery(text.isEmpty() ? null : text);
        if (body.hasNonNull("categoryName")) {
            data.setCategoryName(body.path("categoryName").asText());
            data.setBanner(body.path("categoryName").asText());
        }
        data.setPageName(body.path("pageName").asText(null));
        for (JsonNode node : body.path("products")) {
            Product2 product = JsonParser.getMapper().convertValue(node, Product2.class);
            data.getProducts().add(new ProductItem(product, favourites.contains(product.code)));
        }
        lastData = data;
        return data;
    }

    @Override
    public int getTotalCount() {
        return totalCount;
    }

    /** A search's categories, to narrow it to one. */
    @Override
    public List<BrandItem> getBrandItems() {
        List<BrandItem> items = new ArrayList<>();
        for (JsonNode value : facetValues("allCategories")) {
            items.add(new BrandItem(value.path("name").asText(), value.path("code").asText()));
        }
        return items;
    }

    /** A category's sub-categories, as its answer lists them. */
    @Override
    public List<CategoryItem> getCategoryItems() {
        List<CategoryItem> items = new ArrayList<>();
        if (lastAnswer != null) {
            for (JsonNode sub : lastAnswer.path("subCategories")) {
                items.add(new CategoryItem(sub.path("name").asText(), sub.path("code").asText()));
            }
        }
        return items;
    }

    @Override
    public List<BrandItem> getSearchCategories() {
        return getBrandItems();
    }

    @Override
    public List<CategoryItem> getCategories() {
        return getCategoryItems();
    }

    @Override
    public List<FilterItem> getFilterItems(SearchResult result) {
        return filterItems(result.getFilters());
    }

    @Override
    public List<FilterItem> getAppliedFilterItems(RefineFilters filters) {
        return filterItems(filters.getFilters());
    }

    private List<FilterItem> filterItems(Map<String, List<String>> filters) {
        List<FilterItem> items = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : filters.entrySet()) {
            for (String value : entry.getValue()) {
                String label = value;
                for (JsonNode facetValue : facetValues(entry.getKey())) {
                    if (facetValue.path("code").asText().equals(value)) {
                        label = facetValue.path("name").asText(value);
                    }
                }
                items.add(new FilterItem(entry.getKey(), value, label));
            }
        }
        return items;
    }

    private List<JsonNode> facetValues(String code) {
        List<JsonNode> values = new ArrayList<>();
        if (lastAnswer != null) {
            for (JsonNode facet : lastAnswer.path("facets")) {
                if (facet.path("code").asText().equals(code)) {
                    facet.path("values").forEach(values::add);
                }
            }
        }
        return values;
    }

    @Override
    public ArrayList<FacetItem> getSortOptions(String currentSort) {
        ArrayList<FacetItem> options = new ArrayList<>();
        if (lastAnswer != null) {
            for (JsonNode sort : lastAnswer.path("sorts")) {
                String code = sort.path("code").asText();
                FacetItem item = new FacetItem(code, sortLabel(code), code, code.equals(currentSort));
                options.add(item);
            }
        }
        return options;
    }

    private static String sortLabel(String code) {
        int label;
        switch (code) {
            case "price-asc":
                label = R.string.sort_price_low_high;
                break;
            case "price-desc":
                label = R.string.sort_price_high_low;
                break;
            case "name-asc":
                label = R.string.sort_name;
                break;
            default:
                label = R.string.sort_relevance;
        }
        return AppController.getInstance().getString(label);
    }

    @Override
    public SearchResult getFilterData() {
        return searchResult;
    }

    @Override
    public RefineFilters getRefineFilters() {
        return refineFilters;
    }

    @Override
    public void trackVisibleProducts(int firstVisible, int lastVisible, List<RecyclerItem> items) {
        ArrayList<String> codes = new ArrayList<>();
        for (int i = Math.max(0, firstVisible); i <= lastVisible && i < items.size(); i++) {
            if (items.get(i) instanceof ProductItem) {
                codes.add(((ProductItem) items.get(i)).getProduct().code);
            }
        }
        if (view != null && !codes.isEmpty() && refineFilters != null) {
            view.trackProductThumbnails(refineFilters.getPageType(), codes);
        } else if (view != null && !codes.isEmpty()) {
            view.trackThumbnails(searchResult != null ? searchResult.getSearchType() : "", codes);
        }
    }

    @Override
    public void addFavourite(FavouriteRequest request) {
        String code = request.getProductItem().getProduct().code;
        favourites.add(code);
        GeocodeApi.addFavourite(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse response) {
                if (!"success".equals(response.status)) {
                    favourites.remove(code);
                    request.getProductItem().setFavourite(false);
                    if (view != null) {
                        favouriteChanged(false, request.getPosition());
                    }
                }
            }
        }, code);
    }

    @Override
    public void removeFavourite(FavouriteRequest request) {
        String code = request.getProductItem().getProduct().code;
        favourites.remove(code);
        service().removeFavourite(code).enqueue(new Callback<JsonNode>() {
            @Override
            public void onResponse(@NonNull Call<JsonNode> call, @NonNull Response<JsonNode> response) {
                if (!response.isSuccessful()) {
                    putBack();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonNode> call, @NonNull Throwable t) {
                putBack();
            }

            private void putBack() {
                favourites.add(code);
                request.getProductItem().setFavourite(true);
                if (view != null) {
                    favouriteChanged(true, request.getPosition());
                }
            }
        });
    }

    private void favouriteChanged(boolean status, int position) {
        if (refineFilters != null) {
            view.updateFavouriteItem(status, position);
        } else {
            view.updateFavouriteState(status, position);
        }
    }

    @Override
    public void addToFavourites(FavouriteRequest request) {
        addFavourite(request);
    }

    @Override
    public void removeFromFavourites(FavouriteRequest request) {
        removeFavourite(request);
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        handleLoginResult(loggedIn);
    }

    @Override
    public void handleLoginResult(boolean loggedIn) {
        if (loggedIn) {
            loadFavourites();
        }
    }

    /** Marks the signed-in user's favourites among the list's products. */
    @Override
    public void loadFavourites() {
        service().getFavourites().enqueue(new Callback<JsonNode>() {
            @Override
            public void onResponse(@NonNull Call<JsonNode> call, @NonNull Response<JsonNode> response) {
                if (response.body() == null) {
                    return;
                }
                for (JsonNode product : response.body().path("products")) {
                    favourites.add(product.path("code").asText());
                }
                if (lastData != null && view != null) {
                    for (RecyclerItem item : lastData.getProducts()) {
                        ProductItem productItem = (ProductItem) item;
                        productItem.setFavourite(favourites.contains(productItem.getProduct().code));
                    }
                    view.refreshAdapter();
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonNode> call, @NonNull Throwable t) {
            }
        });
    }

    @Override
    public void loadCart() {
        GeocodeApi.fetchCart(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse response) {
                if ("success".equals(response.status) && response.body != null) {
                    int units = response.body.path("totalUnitCount").asInt();
                    AppConstants.cartBadgeCount = units > 9 ? "9+" : String.valueOf(units);
                    if (view != null) {
                        view.refreshAdapter();
                    }
                }
            }
        });
    }

    private static FavouritesService service() {
        return AppController.getInstance().getRetrofit().create(FavouritesService.class);
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    @Override
    public void detach() {
        onDestroy();
    }
}
