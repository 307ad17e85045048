package com.galnoto.dorrotro.component.handler;

import android.view.View;

import com.galnoto.dorrotro.api.service.model.SavedCard;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.checkout.model.CCStoreModel;

/**
 * A self-contained form that a screen hosts: the view to insert, and submit() for the screen's
 * own submit button. It reports back through the listener it was created with. The billing
 * component (BillingHandler) also takes the billing page's states; other components ignore them.
 */
public abstract class ComponentHandler {

    public abstract View getView();

    public abstract void submit();

    public void showLoader() {
    }

    public void refreshCart() {
    }

    public void onCartError(ApiResponse error) {
    }

    public void hideOrderSummary() {
    }

    public void showVoucherMessage(String message) {
    }

    public void hideDiscountRow() {
    }

    public void placeOrder() {
    }

    public void applyDiscount(float discount) {
    }

    public void selectPayment() {
    }

    public void onRetry() {
    }

    public void onCardAdded(SavedCard card) {
    }

    public void onCardCancelled() {
    }

    public void setCollectMode(CCStoreModel store) {
    }

    public void onResumeSession() {
    }

    public void onSessionEnd() {
    }

    public void showNoCards() {
    }

    public void showCards() {
    }
}
