package com.galnoto.dorrotro.moblienumberverification.contract;

/** Sends and checks the code for a mobile number of the signed-in account. */
public interface OtpVerificationPresenter {

    void resendOtp(String mobileNumber, String launchScreen);

    void verifyOtp(String mobileNumber, String otp, boolean isLoyalUpdateEnabled, String launchScreen);
}
