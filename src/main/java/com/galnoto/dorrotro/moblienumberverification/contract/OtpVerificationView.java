package com.galnoto.dorrotro.moblienumberverification.contract;

public interface OtpVerificationView {
    void cancelTimer();

    /** The verification's status, e.g. MOBILE_NUMBER_VERIFIED or MOBILE_NUMBER_CONFIRMATION_REQUIRED. */
    void onVerificationResult(String status);

    /** Starts the resend countdown of the given seconds. */
    void startResendTimer(String resendTimerValue);

    /** The status of a code send, shown to the user. */
    void onOtpError(String status);
}
