package com.galnoto.dorrotro.myaccount.loyalty.presenter;


import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.myaccount.loyalty.ShukranPhonePresenter;
import com.galnoto.dorrotro.myaccount.loyalty.ShukranPhoneView;

import java.util.Map;

/**
 * Creates a Shukran account for the signed-in user from a phone number; the server refuses a
 * number that already holds an account, and its message is shown.
 */
public class PhoneNumberPresenter implements ShukranPhonePresenter, ApiResponseListener {

    private final ShukranPhoneView view;

    public PhoneNumberPresenter(ShukranPhoneView view) {
        this.view = view;
    }

    @Override
    public void createAccount(Map<String, String> params) {
        GeocodeApi.createLoyaltyAccountByMobile(this, params.get("mobile"), params.get("countryCodeMobile"));
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        view.hideProgressDialog();
        CreateAccountPresenter.Result result = CreateAccountPresenter.Result.of(response);
        if (result.failure != null) {
            view.showMessage(result.failure.isEmpty() ? (response.statusCode == 0
                    ? view.getNotRespondingMessage() : view.getServerErrorMessage()) : result.failure);
        } else {
            view.onAccountCreated(result.card, result.name, result.email, view.getSuccessMessage());
        }
    }
}
