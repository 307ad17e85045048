// Stand-in for PayU's UPI SDK (not served by any registry): picks the wrapper of a payment app
// through the SDK's switch table.
package com.payu.upisdk.factory;

import com.payu.upisdk.PaymentOption;
import com.payu.upisdk.wrapper.BasePaymentWrapper;
import com.payu.upisdk.wrapper.GpayPaymentHandler;
import com.payu.upisdk.wrapper.PhonePeWrapper;
import com.payu.upisdk.wrapper.SamsungPayWrapper;

public class PaymentWrapperFactory {

    public static BasePaymentWrapper getPaymentWrapper(PaymentOption paymentOption) {
        switch (PaymentOptionSwitchMap.$SwitchMap$com$payu$upisdk$PaymentOption[paymentOption.ordinal()]) {
            case 1:
                return new PhonePeWrapper();
            case 2:
                return new SamsungPayWrapper();
            case 3:
                return new GpayPaymentHandler();
            default:
                return null;
        }
    }
}
