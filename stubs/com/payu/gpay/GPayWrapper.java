// Stand-in for PayU's Google Pay plugin and the Google Pay app (not served; outside programs):
// answers the UPI SDK's availability check and payment through the callbacks it was built with.
// Google Pay is available for a payment hash and merchant key; a payment is posted to the app's
// gateway (Upi.pay) and answered as the gateway decides.
package com.payu.gpay;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.payu.upisdk.Upi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class GPayWrapper {

    /** The callbacks the plugin makes, answered by the SDK's handler. */
    interface Callbacks {
        void onPaymentInitialisationSuccess(boolean available);

        void onPaymentInitialisationFailure(int code, String reason);

        void onPaymentSuccess(String response, String merchantResponse);

        void onPaymentFailure(String response, String merchantResponse);

        void onPaymentTerminate();
    }

    private final Callbacks callbacks;

    GPayWrapper(InvocationHandler handler) {
        callbacks = (Callbacks) Proxy.newProxyInstance(Callbacks.class.getClassLoader(), new Class<?>[]{Callbacks.class}, handler);
    }

    public void checkForPaymentAvailability(Context context, String paymentHash, String merchantKey, String userCredentials) {
        if (isEmpty(paymentHash) || isEmpty(merchantKey)) {
            callbacks.onPaymentInitialisationFailure(1, "payment hash and merchant key needed");
        } else {
            callbacks.onPaymentInitialisationSuccess(true);
        }
    }

    public void makePayment(Activity activity, String postData, View progressView) {
        Upi.pay(postData, (approved, answer) -> {
            if (approved) {
                callbacks.onPaymentSuccess(answer, "");
            } else {
                callbacks.onPaymentFailure(answer, "");
            }
            callbacks.onPaymentTerminate();
        });
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
