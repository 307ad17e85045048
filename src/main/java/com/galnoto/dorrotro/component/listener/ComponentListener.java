package com.galnoto.dorrotro.component.listener;

import com.galnoto.dorrotro.api.service.model.SavedCard;
import com.galnoto.dorrotro.api.service.network.ApiResponse;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * The screen hosting a card or billing-address component, as the component reports to it: the
 * progress around its backend calls, the saved card or the entered address, and the form's
 * states (invalid fields, errors, messages).
 */
public interface ComponentListener {

    void showProgressDialog();

    void hideProgressDialog();

    void hideKeyboard();

    void onCardSaved(SavedCard savedCard, boolean widgetAdditionPending);

    void onAddressResult(String addressString, JSONObject addressObject);

    void onCardLoading();

    void onCardMessage(String message, String description);

    void onCardFailure(ApiResponse apiResponse);

    void onCardWarning(String warning);

    void onCardFieldsInvalid(HashMap<String, String> invalidValues, String action, boolean toShow);

    void onCardInfo(String action);

    void onCardCleared();

    void onCardApiError(ApiResponse apiResponse);

    void onCardReset();

    void onCardDone();

    void onCardNotice(String notice);

    void onCardCancelled();

    void onCardDetails(String action, String cardNumber);

    void onCardRetry();

    void onCardOptions(String title, boolean canExit, String actionText);
}
