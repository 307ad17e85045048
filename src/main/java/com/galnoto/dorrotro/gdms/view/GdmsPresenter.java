package com.galnoto.dorrotro.gdms.view;

import com.galnoto.dorrotro.api.service.model.SlotModel;
import com.galnoto.dorrotro.checkout.model.Product;
import com.galnoto.dorrotro.gdms.model.DeliveryDate;
import com.galnoto.dorrotro.gdms.model.TimeSlot;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;

import java.util.List;

/** Loads the cart's delivery slots by concept, keeps the slot picked for each and reserves them. */
public interface GdmsPresenter {

    void setProducts(List<Product> products);

    void setAddress(Address address);

    void onConceptShown(String conceptName);

    void onDeliveryDateSelected(DeliveryDate deliveryDate);

    void setSelectedSlot(TimeSlot timeSlot);

    void onSlotSelected(String conceptTag);

    boolean isSlotSelected();

    void requestSelectedInfo();

    List<SlotModel> getSelectedSlotModels();

    List<String> getNormalDeliveryCostList();

    void removeProduct(int productId);

    void setRemovableProducts(List<String> productTags);
}
