package com.galnoto.dorrotro.checkout.contract;

/** Checks a pin code the shopper entered for the basket. */
public interface PincodePresenter {

    void onPincodeEntered(String pincode);
}
