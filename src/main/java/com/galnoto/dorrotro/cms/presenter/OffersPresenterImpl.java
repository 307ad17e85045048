package com.galnoto.dorrotro.cms.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.model.OfferItem;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.cms.OffersPresenter;
import com.galnoto.dorrotro.cms.OffersView;
import com.galnoto.dorrotro.parser.JsonParser;

import java.util.ArrayList;

/**
 * Fetches the offers of the shopper's country: the cards, or the empty state where there are
 * none; no connection asks for a retry, as does a failing server; another refusal shows its message.
 */
public class OffersPresenterImpl implements OffersPresenter, ApiResponseListener {

    private final OffersView view;

    public OffersPresenterImpl(OffersView view) {
        this.view = view;
    }

    @Override
    public void loadOffers() {
        GeocodeApi.fetchOffers(this);
    }

    @Override
    public void retryAfterNetworkError() {
        loadOffers();
    }

    @Override
    public void retryAfterServerError() {
        loadOffers();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (response.statusCode == 0) {
            view.showNetworkError();
            return;
        }
        if (response.statusCode >= 500) {
            view.showServerRetry();
            return;
        }
        if (!"success".equals(response.status)) {
            view.showErrorMessage(response.ErrorMessage);
            return;
        }
        view.hideProgress();
        ArrayList<OfferItem> offers = new ArrayList<>();
        for (JsonNode offer : response.body.path("offers")) {
            offers.add(JsonParser.getMapper().convertValue(offer, OfferItem.class));
        }
        if (offers.isEmpty()) {
            view.showEmptyState();
        } else {
            view.showOffers(offers);
        }
    }
}
