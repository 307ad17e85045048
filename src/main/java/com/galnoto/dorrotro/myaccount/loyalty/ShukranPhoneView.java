package com.galnoto.dorrotro.myaccount.loyalty;

/** The Shukran sign-up by phone number (CreateShukranByPhoneNumberActivity) as its presenter sees it. */
public interface ShukranPhoneView {

    void onAccountCreated(String memberId, String firstName, String email, String message);

    String getNotRespondingMessage();

    String getServerErrorMessage();

    String getSuccessMessage();

    void showMessage(String message);

    void hideProgressDialog();
}
