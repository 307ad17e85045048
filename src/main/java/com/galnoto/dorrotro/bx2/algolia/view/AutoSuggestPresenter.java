package com.galnoto.dorrotro.bx2.algolia.view;

import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.bx2.algolia.contract.SearchContract;
import com.galnoto.dorrotro.bx2.algolia.model.RecentSearch;
import com.galnoto.dorrotro.bx2.commons.views.SelectionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter of the Unbxd version of the search page (BrandSearchFragmentNew): the same
 * suggestions and page without a query as SearchPresenter, under that version's names; the products
 * section (the products viewed most) is loaded for members only, when the page asks for it.
 */
public class AutoSuggestPresenter extends SearchPresenter {

    public AutoSuggestPresenter(SearchContract view) {
        super(view);
    }

    public void attach() {
        init();
    }

    public void requestSuggestions(String query) {
        search(query);
    }

    /** Loads the popular searches and the products section. */
    public void showRecentSearches() {
        loadDefaultItems();
    }

    public void clearSuggestions() {
        clearResults();
    }

    public List<RecentSearch> buildRecentList(List<String> recentSearches) {
        return buildRecentItems(recentSearches);
    }

    @Override
    protected void showItems(ArrayList<RecyclerItem> items) {
        view.updateSearchItems(items);
    }

    @Override
    protected RecyclerItem productsSection() {
        return view.getRecentlyViewed();
    }

    @Override
    protected void showProducts(ArrayList<SelectionItem> products) {
        view.onRecentlyViewedReceived(products);
    }
}
