/*
 * Receives payment callbacks as reflective calls and forwards them to the owning PhonePeWrapper's
 * callback. invoke picks a branch by method name, ignoring case; each branch first records an
 * event through PhonePeWrapper.logTransaction, then calls the callback only when it is non-null.
 * The initialisation branches also add or remove PHONEPE's payment name in
 * UpiSdk.SINGLETON.availablePaymentOptions regardless of the callback. Method names here carry the
 * PaymentOption prefix, and there is no error-received branch.
 */
package com.payu.upisdk.wrapper;

import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.UpiSdk;
import com.payu.upisdk.upi.LogMessageBuilder;
import com.payu.upisdk.util.UpiLogger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class PhonePeCallbackHandler implements InvocationHandler {

    public final PhonePeWrapper handler;

    public PhonePeCallbackHandler(PhonePeWrapper wrapper) {
        this.handler = wrapper;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Unmatched names fall through and return null.
        if (method.getName().equalsIgnoreCase("onPaymentOptionSuccess")) {
            PhonePeWrapper.logTransaction(handler, "success_transaction_upi_sdk_phonepe");

            if (this.handler.callback != null) {
                // Each argument becomes text, "null" for a null value; two arguments are required.
                this.handler.callback.onPaymentSuccess(args[0] + "", args[1] + "");

            }

        } else if (method.getName().equalsIgnoreCase("onPaymentOptionFailure")) {

            PhonePeWrapper.logTransaction(handler, "failure_transaction_upi_sdk_phonepe");
            UpiLogger.log("Classname :" + PhonePeCallbackHandler.class.getCanonicalName() + " PAYMENT_OPTION_FAILURE");

            if (this.handler.callback != null) {
                this.handler.callback.onPaymentFailure(args[0] + "", args[1] + "");

            }

        } else if (method.getName().equalsIgnoreCase("onPaymentOptionInitialisationSuccess")) {

            PhonePeWrapper.logTransaction(handler, "onPaymentOptionInitialisationSuccess");
            UpiLogger.log("Class Name: " + PhonePeCallbackHandler.class.getCanonicalName() + "ispaymentoption available init sucess upidk phonepewrapper");

            if (this.handler.callback != null) {
                this.handler.callback.isPaymentOptionAvailable(true, PaymentOption.PHONEPE);

            }

            // Updated even when no callback is set.
            UpiSdk.SINGLETON.availablePaymentOptions.add(PaymentOption.PHONEPE.getPaymentName());


        } else if (method.getName().equalsIgnoreCase("onPaymentOptionInitialisationFailure")) {

            PhonePeWrapper.logTransaction(handler, "onPaymentOptionInitialisationFailure");
            UpiLogger.log(LogMessageBuilder.buildLogMessage(PhonePeCallbackHandler.class, new StringBuilder("Class Name: "), "PAYMENT_OPTION_INIT_FAILURE" + " upidk " + "phonepewrapper" + " cbListerenr ").append(this.handler.callback).toString());
            // Logs only the first argument.
            UpiLogger.log(LogMessageBuilder.buildLogMessage(PhonePeCallbackHandler.class, new StringBuilder("Class Name: "), "Value ").append(args[0]).append("").toString());

            if (this.handler.callback != null) {
                this.handler.callback.isPaymentOptionAvailable(false, PaymentOption.PHONEPE);

            }

            // Undoes the add from init success.
            UpiSdk.SINGLETON.availablePaymentOptions.remove(PaymentOption.PHONEPE.getPaymentName());


        } else if (method.getName().equalsIgnoreCase("onBackApprove")) {

            // The back and terminate branches pass no arguments on.
            PhonePeWrapper.logTransaction(handler, "onBackApprove");
            if (this.handler.callback != null) {
                this.handler.callback.onBackApprove();

            }

        } else if (method.getName().equalsIgnoreCase("onBackDismiss")) {

            PhonePeWrapper.logTransaction(handler, "onBackDismiss");
            if (this.handler.callback != null) {
                this.handler.callback.onBackDismiss();

            }

        } else if (method.getName().equalsIgnoreCase("onPaymentTerminate")) {

            PhonePeWrapper.logTransaction(handler, "onPaymentTerminate");
            if (this.handler.callback != null) {
                this.handler.callback.onPaymentTerminate();

            }

        }

        // Always null, so callers get no result.
        return null;
    }
}
