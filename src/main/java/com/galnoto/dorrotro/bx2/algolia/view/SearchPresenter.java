package com.galnoto.dorrotro.bx2.algolia.view;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.client.SearchService;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.bx2.algolia.contract.SearchContract;
import com.galnoto.dorrotro.bx2.algolia.data.AutoSuggestItem;
import com.galnoto.dorrotro.bx2.algolia.data.CategoryResult;
import com.galnoto.dorrotro.bx2.algolia.data.FooterItem;
import com.galnoto.dorrotro.bx2.algolia.data.ProductSuggestion;
import com.galnoto.dorrotro.bx2.algolia.data.SearchResultWrapper;
import com.galnoto.dorrotro.bx2.algolia.model.PopularSearch;
import com.galnoto.dorrotro.bx2.algolia.model.RecentSearch;
import com.galnoto.dorrotro.bx2.algolia.model.RecentSearchItem;
import com.galnoto.dorrotro.bx2.algolia.model.SearchQuery;
import com.galnoto.dorrotro.bx2.commons.views.SelectionItem;
import com.galnoto.dorrotro.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The search page's presenter. Without a query the page shows the recent searches, the queries
 * searched most and the products viewed most; as the shopper types, it asks the backend
 * (SearchService) for the suggestions, categories and products that match, and hands the page one
 * results block for the query.
 */
public class SearchPresenter {

    protected final SearchContract view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SearchService service;
    private final ArrayList<PopularSearch> popularQueries = new ArrayList<>();
    private String currentQuery;

    public SearchPresenter(SearchContract view) {
        this.view = view;
        service = AppController.getInstance().getRetrofit().create(SearchService.class);
    }

    /** Shows the page without a query: the recent searches, until the popular ones have loaded. */
    public void init() {
        showItems(defaultItems());
    }

    /** The rows of the recent searches, latest first, with the commas they were saved without. */
    public List<RecentSearch> buildRecentItems(List<String> recentSearches) {
        List<RecentSearch> items = new ArrayList<>();
        for (String search : recentSearches) {
            if (!search.isEmpty()) {
                items.add(new RecentSearch(search.replace("|", ",")));
            }
        }
        return items;
    }

    public void search(String query) {
        currentQuery = query;
        answer(service.getSuggestions(query, LocaleUtils.isArabic() ? "ar" : "en"), body -> {
            SearchQuery results = new SearchQuery(query);
            CategoryResult.searchText = query;
            CategoryResult.query = query;
            for (JsonNode suggestion : body.path("suggestions")) {
                results.suggestions.add(new SearchResultWrapper(new AutoSuggestItem(suggestion.path("text").asText(),
                        suggestion.path("category").asBoolean(), suggestion.path("categoryCode").asText(null))));
            }
            for (JsonNode category : body.path("categories")) {
                results.categories.add(new CategoryResult(new CategoryResult.Facet(category.path("code").asText(),
                        category.path("name").asText(), category.path("count").asInt())));
            }
            for (JsonNode product : body.path("products")) {
                results.products.add(product(product));
            }
            if (!results.isEmpty()) {
                results.footer = new FooterItem(query);
            }
            ArrayList<RecyclerItem> items = new ArrayList<>();
            items.add(results);
            view.onSearchResults(items, query);
        });
    }

    /** Loads the popular searches and products, then shows the page without a query. */
    public void loadDefaultItems() {
        answer(service.getPopularSearches(), body -> {
            popularQueries.clear();
            for (JsonNode query : body.path("queries")) {
                popularQueries.add(new PopularSearch(query.asText()));
            }
            if (currentQuery == null) {
                showItems(defaultItems());
            }
            ArrayList<SelectionItem> products = new ArrayList<>();
            for (JsonNode product : body.path("products")) {
                products.add(product(product));
            }
            if (!products.isEmpty()) {
                showProducts(products);
            }
        });
    }

    /** Drops the results: the page shows its rows without a query again. */
    public void clearResults() {
        currentQuery = null;
        showItems(defaultItems());
    }

    private ArrayList<RecyclerItem> defaultItems() {
        ArrayList<RecyclerItem> items = new ArrayList<>();
        List<RecentSearch> recent = buildRecentItems(view.getRecentSearches());
        if (!recent.isEmpty()) {
            items.add(new RecentSearchItem(recent));
        }
        items.addAll(popularQueries);
        if (productsSection() != null) {
            items.add(productsSection());
        }
        return items;
    }

    /** Shows the rows of the page without a query. */
    protected void showItems(ArrayList<RecyclerItem> items) {
        view.updateItems(items);
    }

    /** The page's products section, once loaded. */
    protected RecyclerItem productsSection() {
        return view.getPopularSearches();
    }

    protected void showProducts(ArrayList<SelectionItem> products) {
        view.onPopularItemsLoaded(products);
    }

    private static ProductSuggestion product(JsonNode product) {
        return new ProductSuggestion(product.path("name").asText(), product.path("price").asDouble(),
                product.path("url").asText());
    }

    private interface OnAnswer {
        void onAnswer(JsonNode body);
    }

    /** Sends the call; a successful answer is handled on the main thread, a failed one leaves the page as it is. */
    private void answer(Call<JsonNode> call, OnAnswer onAnswer) {
        call.enqueue(new Callback<JsonNode>() {
            @Override
            public void onResponse(Call<JsonNode> call, Response<JsonNode> response) {
                JsonNode body = response.body();
                if (body != null) {
                    main.post(() -> onAnswer.onAnswer(body));
                }
            }

            @Override
            public void onFailure(Call<JsonNode> call, Throwable t) {
            }
        });
    }
}
