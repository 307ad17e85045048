// Stand-in for PayU's PhonePe plugin and the PhonePe app (not served; outside programs): answers the
// UPI SDK's availability check and payment through the callbacks it was built with. PhonePe is
// available for a payment hash and merchant key; a payment is posted to the app's
// gateway (Upi.pay) and answered as the gateway decides.
package com.payu.phonepe;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.payu.upisdk.Upi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class PhonePeWrapper {

    /** The callbacks the plugin makes, answered by the SDK's handler. */
    interface Callbacks {
        void onPaymentOptionInitialisationSuccess(boolean available);

        void onPaymentOptionInitialisationFailure(int code, String reason);

        void onPaymentOptionSuccess(String response, String merchantResponse);

        void onPaymentOptionFailure(String response, String merchantResponse);

        void onPaymentTerminate();
    }

    private final Callbacks callbacks;

    PhonePeWrapper(InvocationHandler handler) {
        callbacks = (Callbacks) Proxy.newProxyInstance(Callbacks.class.getClassLoader(), new Class<?>[]{Callbacks.class}, handler);
    }

    public void checkForPaymentAvailability(Context context, String paymentHash, String merchantKey, String userCredentials) {
        if (isEmpty(paymentHash) || isEmpty(merchantKey)) {
            callbacks.onPaymentOptionInitialisationFailure(1, "payment hash and merchant key needed");
        } else {
            callbacks.onPaymentOptionInitialisationSuccess(true);
        }
    }

    public void makePayment(Activity activity, String postData, Boolean userCache, View progressView) {
        Upi.pay(postData, (approved, answer) -> {
            if (approved) {
                callbacks.onPaymentOptionSuccess(answer, null);
            } else {
                callbacks.onPaymentOptionFailure(answer, null);
            }
            callbacks.onPaymentTerminate();
        });
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
