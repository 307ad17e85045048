package com.galnoto.dorrotro.checkout.interfaces;

/** Told by the basket's pin code row what the shopper's pin code check changed. */
public interface PincodeChangeListener {

    /** A served pin code was chosen: the basket is priced for it. */
    void onPincodeChanged(String pincode);

    void onDeliveryEstimate(String estimate);

    /** The pin code is not served (true). */
    void setErrorVisible(boolean visible);

    /** The prompt to enter a pin code is shown or closed. */
    void setMessageVisible(boolean visible);
}
