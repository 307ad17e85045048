/*
 * Abstract base for payment wrappers: a shared callback field plus hooks to dismiss progress and
 * to check whether a payment option is available.
 */
package com.payu.upisdk.wrapper;

import android.app.Activity;
import android.content.Context;

import com.payu.upisdk.callbacks.PayUUPICallback;

public abstract class BasePaymentWrapper {

    public PayUUPICallback callback;
    public abstract void dismissProgress(Activity upiActivity, String url);

    public abstract void checkPaymentAvailability(Context context, String paymentHash,
                                                  String merchantKey, String userCredentials);

}
