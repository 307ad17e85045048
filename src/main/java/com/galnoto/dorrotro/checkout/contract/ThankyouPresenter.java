package com.galnoto.dorrotro.checkout.contract;

import com.galnoto.dorrotro.api.service.model.Order;

/** Loads the placed order for the thank-you page and checks its status while the page polls. */
public interface ThankyouPresenter {

    void loadOrder(Order order);

    void pollOrderStatus(String orderId, String trackingId);
}
