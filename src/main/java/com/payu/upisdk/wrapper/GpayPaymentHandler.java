/*
 * Drives a GPay module that is loaded by class name at runtime. initGpayWrapper constructs
 * com.payu.gpay.GPayWrapper with the GpayCallbackHandler, and the two entry points then call its
 * methods reflectively; results come back through that handler. makePayment stores the activity,
 * config and analytics logger that logTransaction reads, so logTransaction does nothing until
 * makePayment has set a live activity. checkPaymentAvailability always builds a fresh wrapper,
 * while makePayment reuses an existing one.
 */
package com.payu.upisdk.wrapper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.payu.payuanalytics.analytics.model.PayUAnalytics;
import com.payu.upisdk.Upi;
import com.payu.upisdk.UpiSdk;
import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.upi.LogMessageBuilder;
import com.payu.upisdk.util.DeviceInfo;
import com.payu.upisdk.util.TransactionHelper;
import com.payu.upisdk.util.UpiLogger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class GpayPaymentHandler extends BasePaymentWrapper {

    /**
     * Created with the instance and passed to every GPayWrapper built here, so all callbacks reach
     * this object.
     */
    public final GpayCallbackHandler handler = new GpayCallbackHandler(this);
    public Object gpayInstance;
    public PayUAnalytics analytics;
    public TransactionHelper helper;
    public WeakReference activityRef;
    public UpiConfig upiConfig;

    /**
     * Logs a trxn_status_upi_sdk event with the post data's key and txnId values, but only while
     * the stored activity is still referenced, not finishing and not destroyed.
     */
    public static void logTransaction(GpayPaymentHandler gpayPaymentHandler, String paymentOptionSuccess) {
        try {
            if (gpayPaymentHandler.activityRef != null && gpayPaymentHandler.activityRef.get() != null && !((Activity) gpayPaymentHandler.activityRef.get()).isFinishing() && !((Activity) gpayPaymentHandler.activityRef.get()).isDestroyed()) {
                gpayPaymentHandler.analytics.log(TransactionHelper.buildAnalyticsEvent(((Activity) gpayPaymentHandler.activityRef.get()).getApplicationContext(), "trxn_status_upi_sdk", paymentOptionSuccess, TransactionHelper.getPostDataValue(gpayPaymentHandler.upiConfig.getPayuPostData(), "key"), TransactionHelper.getPostDataValue(gpayPaymentHandler.upiConfig.getPayuPostData(), "txnId")));
            }
        } catch (Exception e) {
            // Any failure, such as a null config, is only logged so the callback that called this
            // still runs.
            UpiLogger.log("Class analyticsLogging: trxn_status_upi_sdk " + paymentOptionSuccess + " " + e.getMessage());
        }
    }

    @Override
    public void dismissProgress(Activity activity, String url) {
    }

    @Override
    public void checkPaymentAvailability(Context context, String paymentHash, String merchantKey, String userCredentials) {

        // The callback is replaced only when the singleton has one; otherwise any earlier callback
        // stays.
        PayUUPICallback cb = UpiSdk.SINGLETON.upiCallback;

        if (null != cb) {
            this.callback = cb;
        }

        try {

            // Always replaces gpayInstance with a new wrapper, unlike makePayment.
            initGpayWrapper();
            UpiLogger.log("Class Name: " + GpayPaymentHandler.class.getCanonicalName() + " checkPaymentAvailability");

            Class GPayWrapper = gpayInstance.getClass();
            // getMethod finds only public methods with exactly these four parameter types.
            Method method = GPayWrapper.getMethod("checkForPaymentAvailability", Context.class, String.class, String.class, String.class);
            method.invoke(gpayInstance, context, paymentHash, merchantKey, userCredentials);

        } catch (Exception exception) {
            UpiLogger.log(LogMessageBuilder.buildLogMessage(GpayPaymentHandler.class, new StringBuilder("Class Name: "), "checkForPaymentOptionAvailability exception ").append(exception.getMessage()).toString());
            // The wrapped checked exception leaves this method without being declared
            throw sneakyThrow(new Exception(exception));
        }

    }

    public void initGpayWrapper() throws Exception {

        try {
            // Loaded through this class's loader; if the module is not on the classpath this
            // throws ClassNotFoundException, rethrown wrapped below.
            Class GPayWrapper = GpayPaymentHandler.class.getClassLoader().loadClass("com.payu.gpay.GPayWrapper");
            Constructor constructor = GPayWrapper.getDeclaredConstructor(InvocationHandler.class);
            // Lets the constructor be called even if it is not public.
            constructor.setAccessible(true);
            gpayInstance = constructor.newInstance(handler);

        } catch (Exception e) {
            UpiLogger.log(LogMessageBuilder.buildLogMessage(GpayPaymentHandler.class, new StringBuilder("Class name "), " Exception ").append(e.getMessage()).toString());
            throw new Exception(e);
        }


    }

    public void makePayment(Activity activity, UpiConfig upiConfig) throws Exception {

        PayUUPICallback cb = UpiSdk.SINGLETON.upiCallback;

        if (null != cb) {
            this.callback = cb;
        }

        try {
            // Reuses a wrapper built by an earlier checkPaymentAvailability or makePayment.
            if (null == gpayInstance) {
                initGpayWrapper();
            }

            // Held weakly so this handler does not keep the activity alive; logTransaction checks
            // for a cleared reference.
            this.activityRef = new WeakReference<>(activity);

            this.helper = new TransactionHelper();
            this.upiConfig = upiConfig;

            this.analytics = DeviceInfo.getDeviceInfo(activity.getApplicationContext());

            UpiLogger.log("Class Name: " + GpayPaymentHandler.class.getCanonicalName() + " makePayment");

            try {
                String cbversionName = Upi.cbVersion;
                // A null or blank cbVersion leaves GPay's cb_version_name field untouched; passing
                // null to set writes the static field. Any reflection failure is ignored and the
                // payment goes on.
                if (null != cbversionName) {
                    if (!cbversionName.trim().equals("")) {

                        Class gpay = Class.forName("com.payu.gpay.GPay");
                        Field field_cb_version = gpay.getDeclaredField("cb_version_name");
                        field_cb_version.setAccessible(true);
                        field_cb_version.set(null, cbversionName);
                        field_cb_version.setAccessible(false);
                    }
                }
            } catch (Exception ignored) {
            }

            try {
                Class gpay = Class.forName("com.payu.gpay.GPay");
                // Same pattern for upi_sdk_version, set to a fixed string on each call.
                Field field_upi_sdk_version = gpay.getDeclaredField("upi_sdk_version");
                field_upi_sdk_version.setAccessible(true);
                field_upi_sdk_version.set(null, "1.8.8");
                field_upi_sdk_version.setAccessible(false);
            } catch (Exception ignored) {
            }

            // Passes the raw post data string and the config's custom progress view.
            gpayInstance.getClass().getMethod("makePayment", Activity.class, String.class, View.class)
                    .invoke(gpayInstance,activity,upiConfig.getPayuPostData(), upiConfig.getProgressDialogCustomView());

            // The analytics event is sent only if the activity survived the payment call.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                analytics.log(TransactionHelper.buildAnalyticsEvent(
                        activity.getApplicationContext(),
                        "trxn_status_upi_sdk", "gpaywrapper_makePayment",
                        TransactionHelper.getPostDataValue(upiConfig.getPayuPostData(), "key"),
                        TransactionHelper.getPostDataValue(upiConfig.getPayuPostData(), "txnId")));
            }

        } catch (Exception e) {
            UpiLogger.log(LogMessageBuilder.buildLogMessage(GpayPaymentHandler.class, new StringBuilder("Class name "), " Exception ").append(e.getMessage()).toString());
            // Every failure, including reflection errors, reaches the caller as a checked
            // Exception with the original as cause.
            throw new Exception(e);
        }

    }

    /**
     * The unchecked cast to T is erased, so the checked throwable is thrown as is without a throws
     * clause; the RuntimeException return type only lets callers write throw sneakyThrow(...), and
     * it never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
