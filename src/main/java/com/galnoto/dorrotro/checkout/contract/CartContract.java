package com.galnoto.dorrotro.checkout.contract;

import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;

import java.util.ArrayList;
import java.util.HashMap;

/** The basket screen as its presenter sees it. */
public interface CartContract {

    void scrollToTop();

    /** The cart's total (value) and the loyalty balance it earns or uses. */
    void setLoyaltyInfo(String value, String balance);

    void updateRefundVoucher(String voucherCode, String refundAmount);

    /** The cart's rows; empty when the cart is. */
    void onCartItemsLoaded(ArrayList<HomeItem> cartItems);

    void onSessionUpdated(String token, String guid);

    void showErrorMessage(int msgId);

    /** One of the cart messages by number: 1 out of stock, 2 low in stock, 3-6 the pickup and shipping notes. */
    void showCartMessageById(int msgId);

    void showToast(String msg);

    void onStoreChosen(String shop);

    void onApiError(ApiResponse response);

    boolean isLoggedIn();

    void openLogin();

    void openFavourites();

    void showSaveForLaterSuccess();

    void toggleProgress(int flag);

    /** The cart may be paid: the host moves on to the next step. */
    void onProceedToPayment(String orderCode);

    void showDeleteSuccess();

    void enableBasketButtons();

    void openBasketScreen(int action);

    void showMessageText(boolean isInternet, String message);

    void applyCartSummary(HashMap<Object, Object> checkOutText, HashMap<Object, Object> imageMap,
                          HashMap<Object, Object> freeShippingText, Price price, float amount,
                          HashMap<Object, Object> confidenceMap);

    void resetCartView();

    void markCartOpened();

    void onRefreshRequested();

    /** The store's promotions have arrived: the promotions panel opens. */
    void onPromoPanelShown();

    /** How much more buys free delivery; 0 or less when it is reached. */
    void updateFreeShippingNudge(float amount);

    void onCartNavigated(ArrayList<Entry> cartEntries, String paymentMode);

    /** The in-store checkout check answered. */
    void onNetworkResponse(ApiResponse response);

    void onRecommendationLoaded(HomeItem homeItem);

    void onReferralResult(boolean success, boolean eligible);

    void setLoading(int show);

    void onCartRefresh();

    void onCartEmpty();

    /** Products offered instead of those out of stock. */
    void showCartOffers(ArrayList<Entry> entries);

    /** A cart arrived from the backend; the screen hands it back through handleCartResponse. */
    void onCartLoaded(ApiResponse response);

    int getCartItemCount();

    /** "storeFound" (with the StoreDataModel), "noStoreFound", "hideBackgroundBlack". */
    void onEvent(String event, Object payload);

    void onUserInfo(ApiResponse response);

    void onStepNotified(int step);
}
