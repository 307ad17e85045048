package com.galnoto.dorrotro.moblienumberverification.contract;

/** The mobile-number update screen, as MobileNumberUpdatePresenter answers it. */
public interface MobileNumberUpdateView {

    /** The backend's verification status for the submitted number, e.g. MOBILE_NUMBER_VERIFY_OTP_SENT. */
    void onVerificationStatus(String status);
}
