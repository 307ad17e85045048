/*
 * Reaches the Samsung Pay library through reflection. checkPaymentAvailability loads and
 * constructs the library's wrapper with a SamsungPayHandler and asks it to check availability,
 * with results arriving through that handler. dismissProgress then starts the payment on the same
 * library instance, so it must run after checkPaymentAvailability has created it. Neither method
 * rethrows exceptions; failures are only logged.
 */
package com.payu.upisdk.wrapper;

import android.app.Activity;
import android.content.Context;

import com.payu.upisdk.UpiSdk;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.util.UpiLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class SamsungPayWrapper extends BasePaymentWrapper {
    /**
     * Built once per wrapper and given to every library instance that checkPaymentAvailability
     * creates.
     */
    public final SamsungPayHandler handler;
    /**
     * Set only in checkPaymentAvailability and replaced on each call.
     */
    public Object samsungWrapper;

    public SamsungPayWrapper() {
        handler = new SamsungPayHandler(this);
    }

    @Override
    public final void dismissProgress(Activity activity1, String postData) {
        try {
            if (UpiSdk.SINGLETON.upiCallback != null) {
                callback = UpiSdk.SINGLETON.upiCallback;
            }
            UpiConfig upiConfig = new UpiConfig();
            upiConfig.setPayuPostData(postData);
            // This looks up the library's makePayment taking an activity and the raw post data,
            // and calls it with postData.
            Method sMethod = samsungWrapper.getClass().getMethod("makePayment", new Class[]{Activity.class, String.class});
            UpiLogger.log("Class Name: " + SamsungPayWrapper.class.getCanonicalName() + "Sampay Methods" + Arrays.toString(samsungWrapper.getClass().getMethods()));
            UpiLogger.log("Class Name: " + SamsungPayWrapper.class.getCanonicalName() + "Sampay Methods Length" + samsungWrapper.getClass().getMethods().length);
            sMethod.invoke(samsungWrapper, activity1, postData);
        } catch (Exception e) {
            // Errors, including a library instance that was never created, are logged and not
            // rethrown, so the caller receives no signal.
            UpiLogger.log("Class Name: " + SamsungPayWrapper.class.getCanonicalName() + "makePayment exception " + e.getMessage());

        }
    }

    @Override
    public final void checkPaymentAvailability(Context context, String paymentOptionHash, String userToken, String merchantAppId) {

        if (UpiSdk.SINGLETON.upiCallback != null) {
            callback = UpiSdk.SINGLETON.upiCallback;
        }
        try {
            ClassLoader loader = SamsungPayWrapper.class.getClassLoader();
            final Class<?> samsungPaySdk = loader.loadClass("com.payu.samsungpay.SamsungWrapper");
            final Constructor<?> samsungWrapperConst = samsungPaySdk.getDeclaredConstructor(InvocationHandler.class);
            samsungWrapperConst.setAccessible(true);
            this.samsungWrapper = samsungWrapperConst.newInstance(handler);
            // The argument order differs from this method's parameters: hash, token and app id
            // come first and the context last.
            Method sMethod = samsungWrapper.getClass().getMethod("checkSamsungPayAvailability", new Class[]{String.class, String.class, String.class, Context.class});
            sMethod.invoke(samsungWrapper, paymentOptionHash, userToken, merchantAppId, context);
        } catch (Exception e) {
            // A failure to load, construct or call the library is only logged and not rethrown.
            UpiLogger.log("Class Name: " + SamsungPayWrapper.class.getCanonicalName() + "Sampay ca exception " + e.getMessage());
        }

    }
}
