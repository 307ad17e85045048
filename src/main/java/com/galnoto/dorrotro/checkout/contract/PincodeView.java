package com.galnoto.dorrotro.checkout.contract;

import com.galnoto.dorrotro.bx2.product.domain.model.PinCodeValidationModel;

/** The basket's pin code row, as its presenter tells it the outcome of a check. */
public interface PincodeView {

    /** The backend gave no answer. */
    void onEmpty();

    void showEnterPincodeError();

    void showInvalidPincodeError();

    void hideError();

    void onNonServiceable(String pinCode);

    void onPincodeValidated(PinCodeValidationModel pinCodeValidationModel);
}
