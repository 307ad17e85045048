package com.galnoto.dorrotro.product.contract;

/** What the basket presenter tells the screen that adds to the basket. */
public interface BasketView {

    void showInfo(String msg);

    /** The pick is ready: the screen calls addItemWithLogin or addItemAsGuest. */
    void sendAddToBasket();

    void onTrackingFinished(String entryId, String discount);

    void trackAddToBasket(String entryId, String discount);

    void onBasketAdded();

    void hideLoader();

    void showToast(String message);
}
