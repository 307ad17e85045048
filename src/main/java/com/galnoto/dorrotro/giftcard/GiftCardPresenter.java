package com.galnoto.dorrotro.giftcard;

import com.galnoto.dorrotro.giftcard.model.GiftCardBalanceRequest;

public interface GiftCardPresenter {

    /** Checks the card's number and PIN, then asks the backend for its balance. */
    void checkBalance(GiftCardBalanceRequest request);
}
