/*
 * Bridges the UPI SDK to a separately packaged PhonePe library that is reached only through
 * reflection, so there is no compile-time dependency on it. createWrapper loads the library's
 * wrapper class and constructs it with a PhonePeCallbackHandler bound to this object, which is how
 * results flow back. checkPaymentAvailability and makePayment first copy the SDK-wide callback
 * into the inherited callback field, then call the library's method by name. makePayment also
 * stores the activity, config, helper and analytics that logTransaction later reads, so logTransaction logs
 * nothing until a payment has started.
 */
package com.payu.upisdk.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.payu.payuanalytics.analytics.model.PayUAnalytics;
import com.payu.upisdk.Upi;
import com.payu.upisdk.UpiSdk;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.util.TransactionHelper;
import com.payu.upisdk.util.DeviceInfo;
import com.payu.upisdk.util.UpiLogger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class PhonePeWrapper extends BasePaymentWrapper {
    /**
     * Created once per instance with a reference back to this wrapper, and handed to the library's
     * constructor in createWrapper as its InvocationHandler.
     */
    public final PhonePeCallbackHandler invocationHandler;
    /**
     * Held weakly so this wrapper does not keep the activity reachable; logTransaction reads it and
     * checks it is not finishing or destroyed.
     */
    public WeakReference<Activity> activityRef;
    public PayUAnalytics analytics;
    public TransactionHelper helper;
    /**
     * Instance of the library's wrapper class built by createWrapper; its type is unknown at
     * compile time, so every call on it goes through reflection.
     */
    public Object wrapper;
    public UpiConfig upiConfig;

    public PhonePeWrapper() {
        invocationHandler = new PhonePeCallbackHandler(this);
    }

    @Override
    public final void checkPaymentAvailability(Context context, String paymentOptionHash, String merchantKey, String userCredentials) {
        // Refreshes the inherited callback from the SDK singleton; when the singleton has none,
        // any callback set earlier is kept.
        if (UpiSdk.SINGLETON.upiCallback != null) {
            callback = UpiSdk.SINGLETON.upiCallback;
        }
        try {
            // A fresh library wrapper is built on every availability check, replacing any earlier
            // one, whereas makePayment reuses an existing instance.
            createWrapper();
            UpiLogger.log("Class Name: " + PhonePeWrapper.class.getCanonicalName() +
                    "\n Merchant key " + merchantKey);
            // The lookup needs exact parameter types; if the library's signature differs,
            // getMethod throws NoSuchMethodException and the catch below rethrows it.
            Method method = wrapper.getClass().getMethod("checkForPaymentAvailability", Context.class, String.class, String.class, String.class);
            method.invoke(wrapper, context, paymentOptionHash, merchantKey, userCredentials);
        } catch (Exception e) {
            UpiLogger.log("Class Name: " + PhonePeWrapper.class.getCanonicalName() + "checkForPaymentOptionAvailability exception " + e.getCause());
            // sneakyThrow lets a checked Exception escape although this method declares none;
            // callers receive the original wrapped once.
            throw sneakyThrow(new Exception(e));
        }
    }

    public final void createWrapper() throws Exception {
        try {
            ClassLoader loader = PhonePeWrapper.class.getClassLoader();
            final Class<?> phonepeSdk = loader.loadClass("com.payu.phonepe.PhonePeWrapper");
            // The library class must declare a constructor taking an InvocationHandler;
            // setAccessible allows it to be non-public.
            final Constructor<?> phonepeWrapperConst = phonepeSdk.getDeclaredConstructor(InvocationHandler.class);
            phonepeWrapperConst.setAccessible(true);
            wrapper = phonepeWrapperConst.newInstance(invocationHandler);
        } catch (Exception e) {
            UpiLogger.log("Class name " + getClass().getCanonicalName() + " Exception " + e.getMessage());
            // Any failure, such as the class being absent, is logged and surfaces as a wrapped
            // Exception.
            throw new Exception(e);
        }
    }

    @Override
    public final void dismissProgress(Activity activity, String json) {

    }

    public final void makePayment(Activity activity, UpiConfig upiConfig) throws Exception {

        try {

            if (UpiSdk.SINGLETON.upiCallback != null) {
                callback = UpiSdk.SINGLETON.upiCallback;
            }

            // Builds the library wrapper only if none exists yet, for example when makePayment is
            // called without a prior availability check.
            if (wrapper == null) {
                createWrapper();
            }
            activityRef = new WeakReference<>(activity);
            helper = new TransactionHelper();
            this.upiConfig = upiConfig;
            analytics = DeviceInfo.getDeviceInfo(activity.getApplicationContext());
            UpiLogger.log("Class Name: " + PhonePeWrapper.class.getCanonicalName() + " Postdata received");
            final String cbVersion = Upi.cbVersion;
            boolean phonePeUserCache = false;
            try {
                // The version is written only when non-blank; a whitespace-only value counts as
                // blank because it is trimmed first.
                if (cbVersion != null && !cbVersion.trim().equals("")) {
                    final Class<?> phonePeClass = Class.forName("com.payu.phonepe.PhonePe");
                    final Field field = phonePeClass.getDeclaredField("cb_version_name");
                    field.setAccessible(true);
                    // A null target sets a static field on the library's PhonePe class; any
                    // reflection failure is swallowed so the payment still proceeds.
                    field.set(null, cbVersion);
                    field.setAccessible(false);
                }
            } catch (Exception exception) {
                // ignored
            }
            try {
                // set upi sdk version
                final Class<?> phonePeClass = Class.forName("com.payu.phonepe.PhonePe");
                // Independently of the block above, a fixed SDK version string is written into
                // another static field, again ignoring failures.
                final Field field = phonePeClass.getDeclaredField("upi_sdk_version");
                field.setAccessible(true);
                field.set(null, "1.8.8");
                field.setAccessible(false);
            } catch (Exception exception) {
                // ignored
            }
            if (upiConfig.isPhonePeUserCacheEnabled()) {
                phonePeUserCache = true;
            }
            // Boolean.class, not boolean.class, must match the library's declared parameter;
            // phonePeUserCache is autoboxed when invoked.
            Method method = wrapper.getClass().getMethod("makePayment", new Class[]{Activity.class, String.class, Boolean.class, View.class});
            method.invoke(wrapper, activity, upiConfig.getPayuPostData(), phonePeUserCache, upiConfig.getProgressDialogCustomView());


        } catch (Exception e) {
            UpiLogger.log("Class name " + getClass().getCanonicalName() + " Exception " + e.getMessage());
            throw new Exception(e);
        }

    }

    // Logs the transaction status to analytics while the activity is still alive.
    public static void logTransaction(PhonePeWrapper phonePeWrapper, String status) {
        try {
            // Nothing is logged before makePayment has set activityRef, or once the activity is
            // finishing or destroyed; any exception while building or sending the entry is written
            // to UpiLogger instead.
            if (phonePeWrapper.activityRef != null && !phonePeWrapper.activityRef.get().isFinishing() && !phonePeWrapper.activityRef.get().isDestroyed()) {
                // The entry carries the event name trxn_status_upi_sdk, the status, and the key
                // and txnId values extracted from the stored post data.
                phonePeWrapper.analytics.log(TransactionHelper.buildAnalyticsEvent(phonePeWrapper.activityRef.get().getApplicationContext(), "trxn_status_upi_sdk", status, TransactionHelper.getPostDataValue(phonePeWrapper.upiConfig.getPayuPostData(), "key"), TransactionHelper.getPostDataValue(phonePeWrapper.upiConfig.getPayuPostData(), "txnId")));
            }
        } catch (Exception e) {
            UpiLogger.log("Class analyticsLogging: " + "trxn_status_upi_sdk" + " " + status + " " + e.getMessage());
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }

}
