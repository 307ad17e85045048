package com.galnoto.dorrotro.component.handler;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.model.SavedCard;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.checkout.model.CCStoreModel;
import com.galnoto.dorrotro.component.listener.ComponentCallback;

/**
 * The billing page's payment section: the way the order is paid (by card, a card added on the
 * way) and the messages of the cart's backend calls. submit() places the order.
 */
public class BillingHandler extends ComponentHandler {

    private final ComponentCallback callback;
    private final LinearLayout view;
    private final TextView paymentText;
    private final TextView messageText;
    private CCStoreModel store;

    public BillingHandler(Context context, ComponentCallback callback) {
        this.callback = callback;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        paymentText = new TextView(context);
        paymentText.setId(R.id.billing_payment_text);
        paymentText.setText(R.string.billing_card_payment);
        messageText = new TextView(context);
        messageText.setId(R.id.billing_message_text);
        messageText.setVisibility(View.GONE);
        view.addView(paymentText);
        view.addView(messageText);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void submit() {
        placeOrder();
    }

    @Override
    public void placeOrder() {
        callback.onPaymentSelected();
    }

    @Override
    public void showLoader() {
        callback.showProgressDialog();
    }

    @Override
    public void refreshCart() {
        callback.onCartRefresh();
    }

    @Override
    public void onCartError(ApiResponse error) {
        showVoucherMessage(error.ErrorMessage);
    }

    @Override
    public void showVoucherMessage(String message) {
        messageText.setText(message);
        messageText.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void hideOrderSummary() {
        messageText.setVisibility(View.GONE);
    }

    @Override
    public void onCardAdded(SavedCard card) {
        if (card != null) {
            paymentText.setText(card.brand + " " + card.last4);
        }
    }

    @Override
    public void onCardCancelled() {
        paymentText.setText(R.string.billing_card_payment);
    }

    @Override
    public void setCollectMode(CCStoreModel store) {
        this.store = store;
    }

    @Override
    public void onRetry() {
        callback.onRetryRequired();
    }
}
