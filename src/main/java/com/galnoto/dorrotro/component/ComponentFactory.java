package com.galnoto.dorrotro.component;

import android.content.Context;
import android.os.Bundle;

import com.galnoto.dorrotro.component.handler.AddCardHandler;
import com.galnoto.dorrotro.component.handler.BillingAddressHandler;
import com.galnoto.dorrotro.component.handler.ComponentHandler;
import com.galnoto.dorrotro.component.listener.ComponentListener;

/**
 * Builds the form components screens host. ADD_CARD is the add-card form, or its billing-address
 * form where the extras carry a non-empty "SHOWBILLING".
 */
public final class ComponentFactory {

    public static final int ADD_CARD = 1;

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
}
