package com.galnoto.dorrotro.moblienumberverification.presenter;

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.moblienumberverification.contract.OtpVerificationPresenter;
import com.galnoto.dorrotro.moblienumberverification.contract.OtpVerificationView;

/**
 * Sends and verifies the code of a mobile number against the backend. Every send answer's status
 * is shown; a sent code restarts the resend countdown with the backend's timer. Every verify
 * answer goes to the view, and a verified number stops the countdown. An answer without a body
 * (no network) has an empty status.
 */
public class OtpVerificationPresenterImpl implements OtpVerificationPresenter, ApiResponseListener {
    private static final String TAG_SEND = "sendMobileOtp";
    private static final String TAG_VERIFY = "verifyMobileOtp";
    private static final String OTP_SENT = "MOBILE_NUMBER_VERIFY_OTP_SENT";
    private static final String VERIFIED = "MOBILE_NUMBER_VERIFIED";

    private final OtpVerificationView view;

    public OtpVerificationPresenterImpl(OtpVerificationView view) {
        this.view = view;
    }

    @Override
    public void resendOtp(String mobileNumber, String launchScreen) {
        GeocodeApi.sendMobileOtp(this, TAG_SEND, mobileNumber);
    }

    @Override
    public void verifyOtp(String mobileNumber, String otp, boolean isLoyalUpdateEnabled, String launchScreen) {
        GeocodeApi.verifyMobileOtp(this, TAG_VERIFY, mobileNumber, otp, isLoyalUpdateEnabled);
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        String status = apiResponse.body == null ? "" : apiResponse.body.path("status").asText("");
        if (TAG_SEND.equals(apiResponse.tag)) {
            if (OTP_SENT.equalsIgnoreCase(status)) {
                view.cancelTimer();
                view.startResendTimer(apiResponse.body.path("resendTimer").asText(null));
            }
            view.onOtpError(status);
        } else if (TAG_VERIFY.equals(apiResponse.tag)) {
            if (VERIFIED.equalsIgnoreCase(status)) {
                view.cancelTimer();
            }
            view.onVerificationResult(status);
        }
    }
}
