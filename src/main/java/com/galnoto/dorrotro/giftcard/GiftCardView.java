package com.galnoto.dorrotro.giftcard;

/** The gift card screen as its presenter drives it. */
public interface GiftCardView {

    /** The card's balance, with its currency. */
    void onSuccess(String balance);

    /** The backend refused the check; errorCode is its reason ("" where it gave none). */
    void onFailure(String errorCode);

    void showProgressDialog();

    void hideProgressDialog();

    /** 111: the card number has the wrong length, 112: the PIN has, 113: no answer from the backend. */
    void showErrorToast(int error);
}
