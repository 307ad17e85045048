package com.galnoto.dorrotro.gdms.view;

import java.util.List;

/** What the delivery slots view asks of the checkout step that holds it. */
public interface GdmsCallback {

    void showLoading();

    void hideLoading();

    /** The picked slots are reserved: the step is done. */
    void onDeliveryChanged();

    void onNormalDeliveryCostList(List<String> deliveryCosts);

    void onProductRemoved();

    void setDeliveryMessage(String message);

    void scrollTo(int y);
}
