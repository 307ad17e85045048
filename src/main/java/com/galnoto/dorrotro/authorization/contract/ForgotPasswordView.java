package com.galnoto.dorrotro.authorization.contract;

/**
 * What the password-reset screen shows while ForgotPasswordPresenter works: the progress, the
 * e-mail field's errors, a failure message and the success.
 */
public interface ForgotPasswordView {

    void showLoader();

    void onResetSuccess();

    void showErrorMessage(String message);

    /** The localized text for an e-mail that has no account. */
    String getUserNotFoundMessage();

    void showEmailRequiredError();

    void clearEmailError();

    void showInvalidEmailError();
}
