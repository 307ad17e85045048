/*
 * Builds, once at class load, an array indexed by PaymentOption ordinal whose entries are 1, 2 or
 * 3 for three options and 0 for all others.
 */
package com.payu.upisdk.factory;

import com.payu.upisdk.PaymentOption;

// Maps PaymentOption ordinals to the case numbers of a switch over PaymentOption
public abstract class PaymentOptionSwitchMap {

    public static final int[] $SwitchMap$com$payu$upisdk$PaymentOption = new int[PaymentOption.values().length];

    static {
        // A NoSuchFieldError from a constant absent at runtime is swallowed, leaving that slot at
        // 0.
        try {
            $SwitchMap$com$payu$upisdk$PaymentOption[PaymentOption.PHONEPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$payu$upisdk$PaymentOption[PaymentOption.SAMSUNGPAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$payu$upisdk$PaymentOption[PaymentOption.TEZ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
