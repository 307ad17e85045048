package com.galnoto.dorrotro.moblienumberverification.contract;

/** The code-entry screen, as OtpVerificationPresenter answers it. */
public interface OtpVerificationView {

    void cancelTimer();

    /** The backend's status for a checked code: MOBILE_NUMBER_VERIFIED, MOBILE_NUMBER_CONFIRMATION_REQUIRED, or a failure. */
    void onVerificationResult(String status);

    /** Starts the countdown (in seconds, as text) before a new code may be asked for. */
    void startResendTimer(String resendTimerValue);

    /** The status of a code request: MOBILE_NUMBER_VERIFY_OTP_SENT or a failure. */
    void onOtpError(String status);
}
