package com.galnoto.dorrotro.checkout.interfaces;

import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;

/**
 * The basket screen as its sheets (promotions, save for later, price details, free-shipping nudge,
 * in-store prompt) report to it: row actions with the row they concern (onItemAction) and taps
 * with their data (onViewClick).
 */
public interface CartViewListener extends ErrorActionCallback, EventHandler {
}
