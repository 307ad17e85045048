package com.galnoto.dorrotro.moblienumberverification.presenter;

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.moblienumberverification.contract.OtpVerificationPresenter;
import com.galnoto.dorrotro.moblienumberverification.contract.OtpVerificationView;

/**
 * Asks the backend for a code for the number (the view shows the status and, once it is sent,
 * counts down to the next resend) and checks a typed code (the view gets the backend's status; a
 * verified number stops the countdown). A failed request gives the request's own status
 * ("error"), which the screen shows as a failed verification.
 */
public class OtpVerificationPresenterImpl implements OtpVerificationPresenter {

    private final OtpVerificationView view;

    public OtpVerificationPresenterImpl(OtpVerificationView view) {
        this.view = view;
    }

    @Override
    public void resendOtp(String mobileNumber, String launchScreen) {
        GeocodeApi.requestMobileNumberOtp(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse apiResponse) {
                if (!"success".equals(apiResponse.status)) {
                    view.onOtpError(apiResponse.status);
                    return;
                }
                view.onOtpError(apiResponse.body.path("status").asText());
                view.cancelTimer();
                view.startResendTimer(apiResponse.body.path("resendTimer").asText());
            }
        }, mobileNumber);
    }

    @Override
    public void verifyOtp(String mobileNumber, String otp, boolean isLoyalUpdateEnabled, String launchScreen) {
        GeocodeApi.verifyMobileNumberOtp(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse apiResponse) {
                if (!"success".equals(apiResponse.status)) {
                    view.onVerificationResult(apiResponse.status);
                    return;
                }
                String status = apiResponse.body.path("status").asText();
                if ("MOBILE_NUMBER_VERIFIED".equalsIgnoreCase(status)) {
                    view.cancelTimer();
                }
                view.onVerificationResult(status);
            }
        }, mobileNumber, otp, isLoyalUpdateEnabled);
    }
}
