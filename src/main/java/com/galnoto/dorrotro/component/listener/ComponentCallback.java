package com.galnoto.dorrotro.component.listener;

import com.galnoto.dorrotro.api.service.model.AddressModel;
import com.galnoto.dorrotro.api.service.model.SavedCard;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.bx2.product.domain.model.Offers;
import com.galnoto.dorrotro.component.model.ComponentModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.PaymentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The screen hosting the billing component (ComponentFactory.BILLING_TYPE), as the component
 * reports to it: the payment chosen, the order to place, the cart to refresh and the states of
 * its backend calls.
 */
public interface ComponentCallback {

    void trackEvent(String screenName, String event);

    void onCartError(ApiResponse error);

    Boolean isCollectMode();

    void openComponent(ComponentModel component);

    void onNetworkError(ApiResponse error);

    void openPaymentUrl(String htmlData, String paymentUrl, String mPassword, String merchantIdentifier, String accessCode);

    void onPlaceOrderClicked();

    void onDiscountChanged(float discount);

    void onPaymentSelected();

    void onAddressError(ApiResponse error);

    void openAddCard();

    void onRetry();

    void hideProgressDialog();

    void onAddressFailure(ApiResponse error);

    void onResumeSession();

    void onSessionEnd();

    void showProgressDialog();

    void onTrackError(String error);

    void onCardsChecked();

    void onCartRefresh();

    void onCardsLoaded();

    void onPaymentInfoLoaded(ArrayList<PaymentInfo> paymentInfo, Boolean a);

    void onOffersLoaded(ArrayList<Offers> response, boolean noOffer);

    void onConfigLoaded(HashMap<String, String> configMap, String key, boolean loadBin);

    void onComponentLoaded(Map<String, String> code, ComponentModel component);

    void onMessage(String s);

    void onRetryRequired();

    void onFlagChanged(Boolean show);

    void onCardSaved(SavedCard savedCard, boolean showProgressBar);

    void onAddressSelected(AddressModel address);

    void onError(String title);

    void onWarning(String title);

    void onInfo(String title);

    void onSessionExpired();

    void onPairReceived(String key, String value);

    void onJsonResponse(String url, org.json.JSONObject response);

    void onValueChanged(String key, Object value);

    void onStatusChanged(String key, boolean success, String message);
}
