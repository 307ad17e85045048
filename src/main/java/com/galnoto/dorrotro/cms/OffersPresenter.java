package com.galnoto.dorrotro.cms;

/** Loads the offers of the shopper's country for the offers page. */
public interface OffersPresenter {

    void loadOffers();

    void retryAfterNetworkError();

    void retryAfterServerError();
}
