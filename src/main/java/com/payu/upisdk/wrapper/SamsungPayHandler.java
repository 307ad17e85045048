/*
 * Receives calls that the Samsung Pay library makes on a dynamic proxy and turns them into SDK
 * callbacks, dispatching only on the invoked method's name. Payment success and failure go to the
 * owning SamsungPayWrapper's callback, with the first argument converted to a string.
 * Initialisation results also update the SDK singleton's list of available payment options. A
 * successful initialisation additionally registers the owner as the singleton's active payment
 * wrapper.
 */
package com.payu.upisdk.wrapper;

import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.UpiSdk;
import com.payu.upisdk.util.UpiLogger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class SamsungPayHandler implements InvocationHandler {
    /**
     * The wrapper whose callback field receives results; fixed at construction.
     */
    public final SamsungPayWrapper owner;

    public SamsungPayHandler(SamsungPayWrapper owner) {
        this.owner = owner;
    }

    /**
     * Processes a method invocation on a proxy instance and returns
     * the result.  This method will be invoked on an invocation handler
     * when a method is invoked on a proxy instance that it is
     * associated with.
     *
     * @param proxy  the proxy instance that the method was invoked on
     * @param method the {@code Method} instance corresponding to
     *               the interface method invoked on the proxy instance.  The declaring
     *               class of the {@code Method} object will be the interface that
     *               the method belongs to.
     * @param args   an array of objects containing the values of the
     *               arguments passed in the method invocation on the proxy instance,
     *               or {@code null} if interface method takes no arguments.
     *               Arguments of primitive types are wrapped in instances of the
     *               appropriate primitive wrapper class, such as
     *               {@code java.lang.Integer} or {@code java.lang.Boolean}.
     * @return the value to return from the method invocation on the
     * proxy instance.  If the declared return type of the interface
     * method is a primitive type, then the value returned by
     * this method must be an instance of the corresponding primitive
     * wrapper class; otherwise, it must be a type assignable to the
     * declared return type.  If the value returned by this method is
     * {@code null} and the interface method's return type is
     * primitive, then a {@code NullPointerException} will be
     * thrown by the method invocation on the proxy instance.  If the
     * value returned by this method is otherwise not compatible with
     * the interface method's declared return type as described above,
     * a {@code ClassCastException} will be thrown by the method
     * invocation on the proxy instance.
     */
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        // Names are compared without case, and any name not listed falls through to return null
        // with no effect.
        if (method.getName().equalsIgnoreCase("onSamsungPaySuccess")) {
            UpiLogger.log("Class Name: " + SamsungPayHandler.class.getCanonicalName() + "Sampay PAYMENT_OPTION_SUCCESS");
            // args[0] + "" turns the first argument into text, giving "null" for a null argument;
            // the second callback parameter is always null.
            if (owner.callback != null)
                owner.callback.onPaymentSuccess(args[0] + "", null);
        } else if (method.getName().equalsIgnoreCase("onSamsungPayFailure")) {
            if (owner.callback != null)
                owner.callback.onPaymentFailure(args[0] + "", null);
        } else if (method.getName().equalsIgnoreCase("onSamsungPayInitialisationSuccess")) {
            UpiLogger.log("Class Name: " + SamsungPayHandler.class.getCanonicalName() + "Sampay ispaymentoption available init sucess upidk samsung");
            // The option is added to the available list only when a callback exists, but the owner
            // is registered and notified regardless.
            if (owner.callback != null) {
                UpiSdk.SINGLETON.availablePaymentOptions.add(PaymentOption.SAMSUNGPAY.getPaymentName());
            }
            // Stores the owner in the singleton so later code using the singleton's payment
            // wrapper reaches it; the notification below then reads the callback through the
            // singleton.
            UpiSdk.SINGLETON.paymentWrapper = owner;
            UpiSdk.SINGLETON.paymentWrapper.callback.isPaymentOptionAvailable(true, PaymentOption.SAMSUNGPAY);
        } else if (method.getName().equalsIgnoreCase("onSamsungPayInitialisationFailure")) {
            // The log reads args[1], so this callback is expected with at least two arguments.
            UpiLogger.log("Class Name: " + SamsungPayHandler.class.getCanonicalName() + "Sampay ispaymentoption available init failure upidk sam wrapper 0: " + args[0] + "  1:" + args[1]);
            if (owner.callback != null)
                owner.callback.isPaymentOptionAvailable(false, PaymentOption.SAMSUNGPAY);
            // Removal happens even without a callback, so a failed initialisation always clears
            // Samsung Pay from the available options.
            UpiSdk.SINGLETON.availablePaymentOptions.remove(PaymentOption.SAMSUNGPAY.getPaymentName());
        }
        // Every branch returns null to the proxy.
        return null;
    }
}
