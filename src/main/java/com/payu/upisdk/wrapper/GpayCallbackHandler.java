/*
 * Receives the GPay wrapper's callbacks as reflective calls, since
 * GpayPaymentHandler.initGpayWrapper passes it to the GPayWrapper constructor. invoke picks a
 * branch by method name, ignoring case; each branch records an analytics event through
 * GpayPaymentHandler.logTransaction and then forwards to the owning handler's callback, skipping
 * it when that callback is null. The two initialisation branches also add or remove TEZ's payment
 * name in UpiSdk.SINGLETON.availablePaymentOptions, whether or not a callback is set.
 */
package com.payu.upisdk.wrapper;

import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.UpiSdk;
import com.payu.upisdk.upi.LogMessageBuilder;
import com.payu.upisdk.util.UpiLogger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class GpayCallbackHandler implements InvocationHandler {

    public final GpayPaymentHandler handler;

    public GpayCallbackHandler(GpayPaymentHandler handler) {
        this.handler = handler;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Unmatched method names fall through every branch and do nothing but return null.
        if (method.getName().equalsIgnoreCase("onPaymentSuccess")) {
            GpayPaymentHandler.logTransaction(handler, "success_transaction_upi_sdk_gpay");

            if (this.handler.callback != null) {
                // String concatenation turns each argument into text, giving "null" for a null
                // value; at least two arguments are required here.
                this.handler.callback.onPaymentSuccess("" + args[0], "" + args[1]);

            }

        } else if (method.getName().equalsIgnoreCase("onPaymentFailure")) {

            GpayPaymentHandler.logTransaction(handler, "failure_transaction_upi_sdk_gpay");
            UpiLogger.log("Classname :" + GpayCallbackHandler.class.getCanonicalName() + " PAYMENT_OPTION_FAILURE");

            if (this.handler.callback != null) {
                this.handler.callback.onPaymentFailure("" + args[0], "" + args[1]);

            }

        } else if (method.getName().equalsIgnoreCase("onPaymentInitialisationSuccess")) {

            UpiLogger.log("Class Name: " + GpayCallbackHandler.class.getCanonicalName() + "ispaymentoption available init sucess upidk GpayWrapper");
            GpayPaymentHandler.logTransaction(handler, "onPaymentInitialisationSuccess");
            if (this.handler.callback != null) {
                this.handler.callback.isPaymentOptionAvailable(true, PaymentOption.TEZ);

            }

            // The list is updated even when no callback is set.
            UpiSdk.SINGLETON.availablePaymentOptions.add(PaymentOption.TEZ.getPaymentName());


        } else if (method.getName().equalsIgnoreCase("onPaymentInitialisationFailure")) {

            GpayPaymentHandler.logTransaction(handler, "onPaymentInitialisationFailure");
            UpiLogger.log(LogMessageBuilder.buildLogMessage(GpayCallbackHandler.class, new StringBuilder("Class Name: "), "PAYMENT_OPTION_INIT_FAILURE" + " upidk " + "GpayWrapper" + " cbListerenr ").append(this.handler.callback).toString());
            // Logs only the first argument of the failure.
            UpiLogger.log(LogMessageBuilder.buildLogMessage(GpayCallbackHandler.class, new StringBuilder("Class Name: "), "Value ").append(args[0]).append("").toString());

            if (this.handler.callback != null) {
                this.handler.callback.isPaymentOptionAvailable(false, PaymentOption.TEZ);

            }
            // Mirrors the add on init success so the option is dropped after a failure.
            UpiSdk.SINGLETON.availablePaymentOptions.remove(PaymentOption.TEZ.getPaymentName());


        } else if (method.getName().equalsIgnoreCase("onGpayErrorReceived")) {
            GpayPaymentHandler.logTransaction(handler, "onGpayErrorReceived");
            UpiLogger.log(LogMessageBuilder.buildLogMessage(GpayCallbackHandler.class, new StringBuilder("Class Name: "), "PAYMENT_OPTION_INIT_FAILURE" + " upidk " + "GpayWrapper" + " cbListerenr ").append(this.handler.callback).toString());
            UpiLogger.log(LogMessageBuilder.buildLogMessage(GpayCallbackHandler.class, new StringBuilder("Class Name: "), "Value ").append(args[0]).append("").toString());

            if (this.handler.callback != null) {
                // The first argument must be an Integer, or the cast throws ClassCastException;
                // the second is turned into text.
                this.handler.callback.onUpiErrorReceived((Integer) args[0], args[1] + "");

            }

        } else if (method.getName().equalsIgnoreCase("onBackApprove")) {

            // This branch and the two after it pass no arguments on to the callback.
            GpayPaymentHandler.logTransaction(handler, "onBackApprove");
            if (this.handler.callback != null) {
                this.handler.callback.onBackApprove();

            }

        } else if (method.getName().equalsIgnoreCase("onBackDismiss")) {

            GpayPaymentHandler.logTransaction(handler, "onBackDismiss");
            if (this.handler.callback != null) {
                this.handler.callback.onBackDismiss();

            }

        } else if (method.getName().equalsIgnoreCase("onPaymentTerminate")) {

            GpayPaymentHandler.logTransaction(handler, "onPaymentTerminate");
            if (this.handler.callback != null) {
                this.handler.callback.onPaymentTerminate();

            }

        }

        // Every branch returns null, so callers get no result from these callbacks.
        return null;
    }
}
