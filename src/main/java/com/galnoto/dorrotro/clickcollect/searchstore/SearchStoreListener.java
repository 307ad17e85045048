package com.galnoto.dorrotro.clickcollect.searchstore;

import com.galnoto.dorrotro.checkout.model.CCStoreModel;

/** Told of the store picked in a store list (the search results, the store pager). */
public interface SearchStoreListener {
    void onStoreSelected(CCStoreModel ccStoreModel);
}
