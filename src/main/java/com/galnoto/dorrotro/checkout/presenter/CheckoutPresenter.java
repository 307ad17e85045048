package com.galnoto.dorrotro.checkout.presenter;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.model.AddressModel;
import com.galnoto.dorrotro.api.service.model.Order;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.checkout.contract.CheckoutView;
import com.galnoto.dorrotro.checkout.model.AppliedGiftCard;
import com.galnoto.dorrotro.checkout.model.CCStoreModel;
import com.galnoto.dorrotro.checkout.model.CartHolder;
import com.galnoto.dorrotro.checkout.orderreview.model.BillingResponseModel;
import com.galnoto.dorrotro.checkout.viewmodel.GiftCardData;
import com.galnoto.dorrotro.checkout.viewmodel.ShukranData;
import com.galnoto.dorrotro.clickcollect.ClickCollectManager;
import com.galnoto.dorrotro.component.ComponentFactory;
import com.galnoto.dorrotro.component.model.ComponentModel;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

/**
 * The billing page's logic over the backend's billing summary of the cart: the address or store,
 * the vouchers, gift cards and points that change its total, and placing the order, whose payment
 * the page then opens. Every change to the cart is followed by a fresh summary.
 */
public class CheckoutPresenter implements ApiResponseListener {

    private final CheckoutView view;
    private final boolean buyNow;
    private String cartId;
    private String cartToken;
    private BillingResponseModel billing;
    private boolean sectionsShown;

    public CheckoutPresenter(CheckoutView view, boolean buyNow) {
        this.view = view;
        this.buyNow = buyNow;
    }

    public void start() {
        view.showProgress();
        GeocodeApi.fetchBilling(this);
    }

    public void refreshCart() {
        GeocodeApi.fetchBilling(this);
    }

    /** The cart a returned payment was for; the page shows why it came back and the cart as it is now. */
    public void setCartInfo(String cartId, String cartToken) {
        this.cartId = cartId;
        this.cartToken = cartToken;
        view.bindCartSummary();
        refreshCart();
    }

    public void applyVoucher(String code) {
        view.showProgress();
        GeocodeApi.applyVoucher(this, code);
    }

    public void removeVoucher(String code) {
        view.showProgress();
        GeocodeApi.removeVoucher(this, code);
    }

    public void applyGiftCard(String cardNumber, String pin) {
        view.showProgress();
        GeocodeApi.applyGiftCard(this, cardNumber, pin);
    }

    public void removeGiftCard(String cardId) {
        view.showProgress();
        GeocodeApi.removeGiftCard(this, cardId);
    }

    public void redeemShukran(double points) {
        view.showProgress();
        GeocodeApi.applyLoyaltyPoints(this, points);
    }

    public void placeOrder() {
        view.showProgress();
        GeocodeApi.placeOrder(this);
    }

    public void trackEvent(String screenName, String event) {
        AnalyticsUtils.trackEvent(screenName, event);
    }

    public void openComponent(ComponentModel component) {
        if (component != null && component.type == ComponentFactory.BILLING_TYPE) {
            view.showStoreSection(CartHolder.getInstance().getStore() != null);
        }
    }

    public void onNetworkError(ApiResponse error) {
        view.dismissProgress();
        view.showMessage(false, error.ErrorMessage);
        view.enablePlaceOrder();
    }

    /** A payment page of no named provider: the payment page shows its HTML in its web view. */
    public void openPaymentUrl(String htmlData, String paymentUrl, String mPassword, String merchantIdentifier, String accessCode) {
        Order order = new Order();
        order.htmlData = htmlData;
        order.paymentUrl = paymentUrl;
        view.openThreeDSecure(htmlData, CartHolder.getInstance().getStore(), order, "", false);
    }

    public void onAddressError(ApiResponse error) {
        view.showAlert(error.ErrorMessage);
    }

    public void onTrackError(String error) {
        Log.w("CheckoutPresenter", error);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        view.dismissProgress();
        boolean success = "success".equals(response.status);
        switch (response.tag) {
            case "billing":
                if (success) {
                    show(response.body);
                } else {
                    onNetworkError(response);
                }
                break;
            case "placeOrder":
                if (success) {
                    Order order = JsonParser.parse(response.body, Order.class);
                    view.saveContactInfo(order);
                    view.openThreeDSecure(order.htmlData, CartHolder.getInstance().getStore(), order, order.paymentProvider, false);
                } else {
                    onNetworkError(response);
                }
                break;
            default:
                if (success) {
                    refreshCart();
                } else {
                    view.showMessage(false, response.ErrorMessage);
                    view.showOrderReview(billing);
                }
                break;
        }
    }

    private void show(JsonNode body) {
        JsonNode cart = body.path("cart");
        if (cart.path("entries").size() == 0) {
            view.closeScreen();
            return;
        }
        billing = JsonParser.parse(body, BillingResponseModel.class);
        if (!sectionsShown) {
            sectionsShown = true;
            CCStoreModel store = CartHolder.getInstance().getStore();
            if (store != null) {
                view.addStoreInfo(store);
            } else if (body.has("deliveryAddress")) {
                view.showAddress(JsonParser.parse(body.path("deliveryAddress"), AddressModel.class));
                view.showShippingSpeed(ClickCollectManager.getInstance().isSameDayDelivery());
            }
            view.showStoreSection(store != null);
        }
        view.showOrderReview(billing);
        GiftCardData giftCards = new GiftCardData();
        for (JsonNode card : cart.path("giftCards")) {
            AppliedGiftCard applied = new AppliedGiftCard();
            applied.id = card.path("id").asText();
            applied.number = card.path("number").asText();
            giftCards.appliedCards.add(applied);
        }
        view.bindGiftCard(giftCards, false);
        if (body.has("loyaltyInfo")) {
            ShukranData points = new ShukranData();
            points.available = body.path("loyaltyInfo").path("points").asDouble();
            points.valuePerPoint = body.path("loyaltyInfo").path("valuePerPoint").asDouble();
            points.points = cart.path("loyaltyPoints").asDouble();
            view.addShukranSection(points);
        }
        view.showDiscount(billing);
        view.showTotal(billing);
        view.enablePlaceOrder();
    }
}
