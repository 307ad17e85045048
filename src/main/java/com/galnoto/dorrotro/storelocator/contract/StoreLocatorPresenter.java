package com.galnoto.dorrotro.storelocator.contract;

public interface StoreLocatorPresenter {

    /** Loads the stores of the shopper's country. */
    void loadStores();

    /** A region picked (0: the prompt, all regions). */
    void selectRegion(int position);

    /** A city of the picked region (0: the prompt, the whole region). */
    void selectCity(int position);
}
