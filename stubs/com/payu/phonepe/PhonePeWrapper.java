// Stand-in for PayU's PhonePe plugin and the PhonePe app (not served; outside programs): answers the
// UPI SDK's availability check and payment through the callbacks it was built with. PhonePe is
// available for a payment hash and merchant key; a payment with a txnid is approved.
package com.payu.phonepe;

import android.app.Activity;
import android.content.Context;
import android.view.View;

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
        String txnId = null;
        for (String pair : String.valueOf(postData).split("&")) {
            if (pair.startsWith("txnid=")) {
                txnId = pair.substring("txnid=".length());
            }
        }
        if (isEmpty(txnId)) {
            callbacks.onPaymentOptionFailure("{\"status\":\"failure\",\"error\":\"no txnid\"}", null);
        } else {
            callbacks.onPaymentOptionSuccess("{\"status\":\"success\",\"txnid\":\"" + txnId + "\"}", null);
        }
        callbacks.onPaymentTerminate();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
