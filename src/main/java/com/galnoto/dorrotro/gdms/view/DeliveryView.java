package com.galnoto.dorrotro.gdms.view;

import com.galnoto.dorrotro.gdms.model.DeliveryDate;
import com.galnoto.dorrotro.gdms.model.TimeSlot;

import java.util.List;

/** The delivery slots view, as its date cards and its presenter work on a concept's dates and time slots. */
public interface DeliveryView extends ConceptView {

    void onDeliveryDateSelected(DeliveryDate deliveryDate);

    /** The picked slots are reserved for the cart. */
    void notifyDeliveryChanged();

    void getNormalDeliveryCostList();

    void setDeliveryMessageForConcept(String conceptTag, String message, String displayMessage);

    void setupTimeSlots(List<TimeSlot> timeSlots, String conceptTag);
}
