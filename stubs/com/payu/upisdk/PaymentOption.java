// Stand-in for PayU's UPI SDK (not served by any registry): the payment apps the SDK can hand a UPI payment to.
package com.payu.upisdk;

public enum PaymentOption {
    PHONEPE("PhonePe"),
    SAMSUNGPAY("SamsungPay"),
    TEZ("TEZ");

    private final String paymentName;

    PaymentOption(String paymentName) {
        this.paymentName = paymentName;
    }

    public String getPaymentName() {
        return paymentName;
    }
}
