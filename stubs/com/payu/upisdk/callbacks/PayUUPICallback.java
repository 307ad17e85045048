// Stand-in for PayU's UPI SDK (not served by any registry): what the SDK tells the app about a UPI
// payment. The app overrides each and calls super.
package com.payu.upisdk.callbacks;

import com.payu.upisdk.upi.IValidityCheck;

public abstract class PayUUPICallback {

    public void onPaymentSuccess(String response, String message) {
    }

    public void onPaymentFailure(String response, String message) {
    }

    public void onPaymentTerminate() {
    }

    public void onBackApprove() {
    }

    public void onVpaEntered(String vpa, IValidityCheck payUVpaValidityCheck) {
    }

    public void onUpiErrorReceived(int errorCode, String errorMessage) {
    }

    public void onBackDismiss() {
    }

    public void isPaymentOptionAvailable(boolean isAvailable, com.payu.upisdk.PaymentOption paymentOption) {
    }
}
