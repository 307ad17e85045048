package com.galnoto.dorrotro.checkout.interfaces;

/** Told whether the code typed in a voucher field is long enough to be applied. */
public interface PromoChangeListener {
    void onPromoInputValid();

    void onPromoInputInvalid();
}
