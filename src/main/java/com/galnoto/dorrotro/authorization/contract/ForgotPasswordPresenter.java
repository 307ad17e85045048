package com.galnoto.dorrotro.authorization.contract;

/** Starts a password reset for an e-mail address, answering through ForgotPasswordView. */
public interface ForgotPasswordPresenter {

    void resetPassword(String email);
}
