package com.galnoto.dorrotro.moblienumberverification.contract;

public interface OtpVerificationPresenter {
    /** Sends a (new) code to the number. */
    void resendOtp(String mobileNumber, String launchScreen);

    void verifyOtp(String mobileNumber, String otp, boolean isLoyalUpdateEnabled, String launchScreen);
}
