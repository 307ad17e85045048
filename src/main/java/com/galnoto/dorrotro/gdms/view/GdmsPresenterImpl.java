package com.galnoto.dorrotro.gdms.view;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.model.SlotModel;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.checkout.model.Product;
import com.galnoto.dorrotro.gdms.model.Concept;
import com.galnoto.dorrotro.gdms.model.DeliveryDate;
import com.galnoto.dorrotro.gdms.model.ProductItem;
import com.galnoto.dorrotro.gdms.model.TimeSlot;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;
import com.galnoto.dorrotro.parser.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Asks the backend for the delivery slots of the cart's concepts (for the address, where one is
 * set), keeps the time slot picked for each concept and reserves them for the cart; a slot taken
 * meanwhile is refused by the backend, whose message is shown, and the slots are loaded again.
 */
public class GdmsPresenterImpl implements GdmsPresenter, ApiResponseListener {

    private final DeliveryView view;
    private List<Concept> concepts = new ArrayList<>();
    private final Map<String, TimeSlot> selectedSlots = new LinkedHashMap<>();
    private final Set<String> shownConcepts = new LinkedHashSet<>();
    private List<String> removableProducts = new ArrayList<>();
    private Address address;

    public GdmsPresenterImpl(DeliveryView view) {
        this.view = view;
    }

    /** The backend takes the products from the cart itself: the slots are loaded again. */
    @Override
    public void setProducts(List<Product> products) {
        load();
    }

    @Override
    public void setAddress(Address address) {
        this.address = address;
        load();
    }

    private void load() {
        view.setLoading(true);
        GeocodeApi.fetchDeliverySlots(this, address != null ? address.postalCode : null);
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        view.setLoading(false);
        boolean ok = "success".equals(response.status);
        if ("deliverySlots".equals(response.tag) && ok) {
            concepts = new ArrayList<>(Arrays.asList(JsonParser.getMapper().convertValue(response.body.path("concepts"), Concept[].class)));
            selectedSlots.clear();
            shownConcepts.clear();
            setRemovableProducts(removableProducts);
            view.showConcepts(concepts);
        } else if ("reserveDeliverySlots".equals(response.tag) && ok) {
            view.notifyDeliveryChanged();
        } else {
            view.showMessage(response.ErrorMessage);
            if ("reserveDeliverySlots".equals(response.tag)) {
                load();
            }
        }
    }

    @Override
    public void onConceptShown(String conceptName) {
        shownConcepts.add(conceptName);
    }

    @Override
    public void onDeliveryDateSelected(DeliveryDate deliveryDate) {
        selectedSlots.remove(deliveryDate.getConcept());
        view.setupTimeSlots(deliveryDate.getTimeSlots(), deliveryDate.getConcept());
    }

    @Override
    public void setSelectedSlot(TimeSlot timeSlot) {
        selectedSlots.put(timeSlot.getConcept(), timeSlot);
    }

    @Override
    public void onSlotSelected(String conceptTag) {
        TimeSlot slot = selectedSlots.get(conceptTag);
        if (slot != null) {
            String message = AppController.getInstance().getString(R.string.gdms_delivery_on, slot.getDate(), slot.getStartTime(), slot.getEndTime());
            view.setDeliveryMessageForConcept(conceptTag, message, message);
        }
    }

    /** Every concept shown has its time slot. */
    @Override
    public boolean isSlotSelected() {
        return !shownConcepts.isEmpty() && selectedSlots.keySet().containsAll(shownConcepts);
    }

    @Override
    public void requestSelectedInfo() {
        view.setLoading(true);
        GeocodeApi.reserveDeliverySlots(this, JsonParser.getMapper().valueToTree(getSelectedSlotModels()));
    }

    @Override
    public List<SlotModel> getSelectedSlotModels() {
        List<SlotModel> slots = new ArrayList<>();
        for (TimeSlot timeSlot : selectedSlots.values()) {
            SlotModel slot = new SlotModel();
            slot.concept = timeSlot.getConcept();
            slot.date = timeSlot.getDate();
            slot.startTime = timeSlot.getStartTime();
            slot.endTime = timeSlot.getEndTime();
            slots.add(slot);
        }
        return slots;
    }

    /** The concepts delivered without a time slot (none picked yet). */
    @Override
    public List<String> getNormalDeliveryCostList() {
        List<String> normal = new ArrayList<>(shownConcepts);
        normal.removeAll(selectedSlots.keySet());
        return normal;
    }

    @Override
    public void removeProduct(int productId) {
        for (Concept concept : concepts) {
            concept.getProducts().removeIf(product -> product.getId() == productId);
        }
        view.showConcepts(concepts);
    }

    @Override
    public void setRemovableProducts(List<String> productTags) {
        removableProducts = productTags != null ? productTags : new ArrayList<>();
        for (Concept concept : concepts) {
            for (ProductItem product : concept.getProducts()) {
                product.setRemovable(removableProducts.contains(String.valueOf(product.getId())));
            }
        }
    }
}
