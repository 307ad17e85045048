package com.galnoto.dorrotro.myaccount.contract;

import com.galnoto.dorrotro.api.service.model.SavedCard;

import java.util.ArrayList;

/**
 * The saved-cards screen as PaymentPresenter drives it: set-up, the page's progress and error
 * states, a blocking loader for changes, the card list or its empty state, and messages.
 */
public interface PaymentContractView {

    void initConfig();

    void setupActionBar();

    void bindListeners();

    void showProgressError();

    void hideProgressError();

    void showErrorDialog(String message);

    void showRetryDialog();

    void showLoader();

    void hideLoader();

    void showContent();

    void showCards(ArrayList<SavedCard> cards);

    void showCardsSection();

    void hideCardsSection();

    void showNoCards();

    void hideNoCards();

    void showAddAddressMenu();

    void hideAddAddressMenu();

    void disableFixedSize();

    String getCountKey();

    void reloadCards();

    void showToast(String message);
}
