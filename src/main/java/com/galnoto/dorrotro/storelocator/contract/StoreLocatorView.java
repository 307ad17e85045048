package com.galnoto.dorrotro.storelocator.contract;

import com.galnoto.dorrotro.api.service.model.StoreItem;

import java.util.ArrayList;

/** The store locator as its presenter drives it. */
public interface StoreLocatorView {

    /** The regions to pick from, the first entry the prompt. */
    void showRegions(ArrayList<String> region);

    /** The cities to pick from, the first entry the prompt. */
    void showCities(ArrayList<String> cities);

    void showStores(ArrayList<StoreItem> storeItems);

    /** The prompt of the city spinner ("" for none). */
    String getCityHint();

    /** The prompt of the region spinner ("" for none). */
    String getRegionHint();
}
