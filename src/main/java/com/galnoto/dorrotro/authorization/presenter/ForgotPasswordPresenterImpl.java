package com.galnoto.dorrotro.authorization.presenter;

import android.util.Patterns;

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.authorization.contract.ForgotPasswordPresenter;
import com.galnoto.dorrotro.authorization.contract.ForgotPasswordView;

/**
 * Checks the e-mail (required, well formed) and asks the backend to send the reset link to its
 * account. An e-mail without an account (status 404) gets the view's not-found text; any other
 * failure the backend's message.
 */
public class ForgotPasswordPresenterImpl implements ForgotPasswordPresenter {

    private final ForgotPasswordView view;

    public ForgotPasswordPresenterImpl(ForgotPasswordView view) {
        this.view = view;
    }

    @Override
    public void resetPassword(String email) {
        if (email.isEmpty()) {
            view.showEmailRequiredError();
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showInvalidEmailError();
            return;
        }
        view.clearEmailError();
        view.showLoader();
        GeocodeApi.resetPassword(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse apiResponse) {
                if ("success".equals(apiResponse.status)) {
                    view.onResetSuccess();
                } else if (apiResponse.statusCode == 404) {
                    view.showErrorMessage(view.getUserNotFoundMessage());
                } else {
                    view.showErrorMessage(apiResponse.ErrorMessage);
                }
            }
        }, email);
    }
}
