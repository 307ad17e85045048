package com.galnoto.dorrotro.moblienumberverification.contract;

/** Submits a new mobile number for the signed-in account, answering through MobileNumberUpdateView. */
public interface MobileNumberUpdatePresenter {

    void submitMobileNumber(String mobileNumber);
}
