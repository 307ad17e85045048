package com.galnoto.dorrotro.component.listener;

/** Told of the instalment plan chosen on the card form: the total line to show, or no plan. */
public interface EventBus {

    void setTotalInfo(String totalInfo);

    void clearSelection();
}
