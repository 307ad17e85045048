package com.galnoto.dorrotro.checkout.presenter;

import com.galnoto.dorrotro.bx2.product.data.PincodeRepository;
import com.galnoto.dorrotro.bx2.product.domain.model.PinCodeValidationModel;
import com.galnoto.dorrotro.checkout.contract.PincodePresenter;
import com.galnoto.dorrotro.checkout.contract.PincodeView;
import com.galnoto.dorrotro.parser.JsonParser;

/** Checks the basket's pin code: six digits, then whether the backend serves it. */
public class PincodePresenterImpl implements PincodePresenter {

    private final PincodeView view;
    private final PincodeRepository repository;

    public PincodePresenterImpl(PincodeView view, PincodeRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void onPincodeEntered(String pincode) {
        if (pincode == null || pincode.trim().isEmpty()) {
            view.showEnterPincodeError();
        } else if (!pincode.trim().matches("\\d{6}")) {
            view.showInvalidPincodeError();
        } else {
            view.hideError();
            repository.validatePincode(pincode.trim(), answer -> {
                if (answer == null) {
                    view.onEmpty();
                } else if (answer.path("serviceable").asBoolean()) {
                    view.onPincodeValidated(JsonParser.getMapper().convertValue(answer, PinCodeValidationModel.class));
                } else {
                    view.onNonServiceable(pincode.trim());
                }
            });
        }
    }
}
