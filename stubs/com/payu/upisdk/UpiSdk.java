// Stand-in for PayU's UPI SDK (not served by any registry): the SDK's state shared with its payment-app wrappers (the app's callback, the payment options
// found available, the wrapper in use).
package com.payu.upisdk;

import com.payu.upisdk.callbacks.PayUUPICallback;
import com.payu.upisdk.wrapper.BasePaymentWrapper;

import java.util.ArrayList;
import java.util.List;

public enum UpiSdk {
    SINGLETON;

    public PayUUPICallback upiCallback;
    public final List<String> availablePaymentOptions = new ArrayList<>();
    public BasePaymentWrapper paymentWrapper;
}
