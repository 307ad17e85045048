package com.galnoto.dorrotro.moblienumberverification.presenter;

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.moblienumberverification.contract.MobileNumberUpdatePresenter;
import com.galnoto.dorrotro.moblienumberverification.contract.MobileNumberUpdateView;

/**
 * Asks the backend to send a verification code to the new mobile number of the signed-in account.
 * The view gets the backend's status (MOBILE_NUMBER_VERIFY_OTP_SENT when the code went out); a
 * failed request gives the request's own status ("error"), which the screen shows as a failed
 * verification.
 */
public class MobileNumberUpdatePresenterImpl implements MobileNumberUpdatePresenter {

    private final MobileNumberUpdateView view;

    public MobileNumberUpdatePresenterImpl(MobileNumberUpdateView view) {
        this.view = view;
    }

    @Override
    public void submitMobileNumber(String mobileNumber) {
        GeocodeApi.requestMobileNumberOtp(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse apiResponse) {
                if ("success".equals(apiResponse.status)) {
                    view.onVerificationStatus(apiResponse.body.path("status").asText());
                } else {
                    view.onVerificationStatus(apiResponse.status);
                }
            }
        }, mobileNumber);
    }
}
