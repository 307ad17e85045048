package com.galnoto.dorrotro.checkout.interfaces;

/** Told of the pincode the basket found for the shopper's location. */
public interface PincodeSelectionListener {
    void onPincodeSelected(String pincode);
}
