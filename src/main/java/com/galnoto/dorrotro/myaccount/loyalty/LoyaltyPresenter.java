package com.galnoto.dorrotro.myaccount.loyalty;

import com.galnoto.dorrotro.myaccount.loyalty.model.LmrCreateAccountViewModel;

/**
 * The loyalty screens' presenter: the card screen fetches the member's details, the sign-up
 * screen creates an account and checks its pin code. Each presenter does its own screen's part.
 */
public interface LoyaltyPresenter {

    void fetchLoyaltyDetails();

    default void createAccount(LmrCreateAccountViewModel model) {
    }

    default void verifyPincode(String pinCode) {
    }
}
