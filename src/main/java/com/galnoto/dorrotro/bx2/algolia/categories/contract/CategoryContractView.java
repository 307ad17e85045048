package com.galnoto.dorrotro.bx2.algolia.categories.contract;

import com.galnoto.dorrotro.algolia.data.SearchResponseData;
import com.galnoto.dorrotro.algolia.helper.SearchResult;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;

import java.util.ArrayList;
import java.util.List;

/** The product list screen as its presenter drives it. */
public interface CategoryContractView {

    /** Shows a page (from 0) of the list; page 0 replaces the list, a later one adds items to it. */
    void showSearchResults(SearchResult searchResult, SearchResponseData data, int page, List<RecyclerItem> items);

    void showSearchError();

    void showErrorView(String message);

    void openCategory(String links, SearchResult searchCriteria);

    void refreshAdapter();

    void updateFavouriteState(boolean status, int index);

    void trackThumbnails(String pageName, ArrayList<String> productIds);
}
