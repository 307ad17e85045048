package com.galnoto.dorrotro.checkout.contract;

import com.galnoto.dorrotro.api.service.model.Order;

/** The in-store thank-you page: the placed order as the backend has it, and each change of its status. */
public interface ThankyouView {

    void onOrderDataReceived(Order order);

    void onOrderUpdated(Order order);
}
