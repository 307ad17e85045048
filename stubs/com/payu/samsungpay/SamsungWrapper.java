// Stand-in for PayU's Samsung Pay plugin and the Samsung Pay app (not served; outside programs):
// answers the UPI SDK's availability check and payment through the callbacks it was built with.
// Samsung Pay is available for a payment hash and both ids; a payment is posted to the app's
// gateway (Upi.pay) and answered as the gateway decides.
package com.payu.samsungpay;

import android.app.Activity;
import android.content.Context;

import com.payu.upisdk.Upi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class SamsungWrapper {

    /** The callbacks the plugin makes, answered by the SDK's handler. */
    interface Callbacks {
        void onSamsungPayInitialisationSuccess();

        void onSamsungPayInitialisationFailure(int code, String reason);

        void onSamsungPaySuccess(String response);

        void onSamsungPayFailure(String response);
    }

    private final Callbacks callbacks;

    SamsungWrapper(InvocationHandler handler) {
        callbacks = (Callbacks) Proxy.newProxyInstance(Callbacks.class.getClassLoader(), new Class<?>[]{Callbacks.class}, handler);
    }

    public void checkSamsungPayAvailability(String paymentHash, String userToken, String merchantAppId, Context context) {
        if (isEmpty(paymentHash) || isEmpty(userToken) || isEmpty(merchantAppId)) {
            callbacks.onSamsungPayInitialisationFailure(1, "payment hash, user token and merchant app id needed");
        } else {
            callbacks.onSamsungPayInitialisationSuccess();
        }
    }

    public void makePayment(Activity activity, String postData) {
        Upi.pay(postData, (approved, answer) -> {
            if (approved) {
                callbacks.onSamsungPaySuccess(answer);
            } else {
                callbacks.onSamsungPayFailure(answer);
            }
        });
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
