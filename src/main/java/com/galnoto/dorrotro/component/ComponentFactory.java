package com.galnoto.dorrotro.component;

import android.content.Context;
import android.os.Bundle;

import com.galnoto.dorrotro.component.handler.AddCardHandler;
import com.galnoto.dorrotro.component.handler.BillingAddressHandler;
import com.galnoto.dorrotro.component.handler.BillingHandler;
import com.galnoto.dorrotro.component.handler.ComponentHandler;
import com.galnoto.dorrotro.component.listener.ComponentCallback;
import com.galnoto.dorrotro.component.listener.ComponentListener;

/**
 * Builds the form components screens host. ADD_CARD is the add-card form, or its billing-address
 * form where the extras carry a non-empty "SHOWBILLING". BILLING_TYPE is the billing page's
 * payment section.
 */
public final class ComponentFactory {

    public static final int ADD_CARD = 1;
    public static final int BILLING_TYPE = 2;

    private ComponentFactory() {
    }

    public static ComponentHandler create(Context context, int type, ComponentListener listener, Bundle extras) {
        if (type != ADD_CARD) {
            throw new IllegalArgumentException("Unknown component " + type);
        }
        String showBilling = extras == null ? null : extras.getString("SHOWBILLING");
        if (showBilling != null && showBilling.length() > 0) {
            return new BillingAddressHandler(context, listener);
        }
        return new AddCardHandler(context, listener);
    }

    public static ComponentHandler create(Context context, int type, ComponentCallback callback, Bundle extras) {
        if (type != BILLING_TYPE) {
            throw new IllegalArgumentException("Unknown component " + type);
        }
        return new BillingHandler(context, callback);
    }
}
