package com.galnoto.dorrotro.myaccount.presenter;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.model.SavedCard;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.myaccount.contract.PaymentContractView;
import com.galnoto.dorrotro.myaccount.contract.PaymentPresenterContract;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.CardTag;

import java.util.ArrayList;

/**
 * Loads the signed-in user's saved cards (GeocodeApi's card calls) into the payment screen and
 * makes a card the default or deletes it; each change answers with the new list. The first load
 * shows the page's progress and, when it fails, its error (no answer at all: a retry). A failed
 * change keeps the list and says why in a toast. A card added on the add-card screen reloads the
 * list.
 */
public class PaymentPresenter implements PaymentPresenterContract, ApiResponseListener {

    private final PaymentContractView view;
    private final ArrayList<SavedCard> cards = new ArrayList<>();

    public PaymentPresenter(PaymentContractView view) {
        this.view = view;
    }

    @Override
    public void onCreate() {
        view.initConfig();
        view.setupActionBar();
        view.bindListeners();
        view.showProgressError();
        loadCards();
    }

    @Override
    public void loadCards() {
        GeocodeApi.fetchSavedCards(this);
    }

    @Override
    public void retry() {
        view.showProgressError();
        loadCards();
    }

    @Override
    public void setDefaultCard(CardTag tag) {
        view.showLoader();
        GeocodeApi.setDefaultCard(this, cards.get(tag.position).id);
    }

    @Override
    public void deleteCard(CardTag tag) {
        view.showLoader();
        GeocodeApi.deleteSavedCard(this, cards.get(tag.position).id);
    }

    @Override
    public void handleActivityResult(int requestCode, SavedCard card) {
        if (requestCode == AppConfig.REQUEST_ADD_CARD) {
            view.reloadCards();
        }
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        boolean ok = "success".equals(response.status);
        if (response.tag.equals("savedCards")) {
            if (ok) {
                view.hideProgressError();
                showCards(response.body);
            } else if (response.statusCode == 0) {
                view.showRetryDialog();
            } else {
                view.showErrorDialog(response.ErrorMessage);
            }
        } else if (response.tag.equals("setDefaultCard") || response.tag.equals("deleteSavedCard")) {
            view.hideLoader();
            if (ok) {
                view.disableFixedSize();
                showCards(response.body);
            } else {
                view.showToast(response.ErrorMessage);
            }
        }
    }

    private void showCards(JsonNode answer) {
        cards.clear();
        for (JsonNode card : answer.path("cards")) {
            cards.add(JsonParser.getMapper().convertValue(card, SavedCard.class));
        }
        if (!AppConfig.hideAccountFooter) {
            view.showContent();
        }
        if (cards.isEmpty()) {
            view.hideCardsSection();
            view.hideAddAddressMenu();
            view.showNoCards();
        } else {
            view.showCardsSection();
            view.showAddAddressMenu();
            view.hideNoCards();
            view.showCards(new ArrayList<>(cards));
        }
    }
}
