package com.galnoto.dorrotro.cms;

import com.galnoto.dorrotro.api.service.model.OfferItem;

import java.util.ArrayList;

/** The offers page (OffersFragment) as its presenter sees it. */
public interface OffersView {

    void showOffers(ArrayList<OfferItem> offers);

    void showEmptyState();

    void hideProgress();

    void showNetworkError();

    void showServerRetry();

    void showErrorMessage(String errorMessage);
}
