package com.galnoto.dorrotro.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The mobile verification code field: a box per character of the 5-character code, as the Shukran
 * field has; an error about the code shows on its first box.
 */
public class OtpView extends ShukranOtpView {

    static final int OTP_LENGTH = 5;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs, OTP_LENGTH);
    }

    public String getOTP() {
        return getOtp();
    }

    public void showError(String message) {
        EditText first = (EditText) getChildAt(0);
        first.setError(message);
        first.requestFocus();
    }

    public void clearError() {
        ((EditText) getChildAt(0)).setError(null);
    }
}
