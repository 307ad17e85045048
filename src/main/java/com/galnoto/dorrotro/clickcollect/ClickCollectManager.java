package com.galnoto.dorrotro.clickcollect;

import com.galnoto.dorrotro.checkout.model.CCStoreModel;
import com.galnoto.dorrotro.clickcollect.selectshippingmethod.model.FodelCollectionPointPartnerDetails;

import java.util.ArrayList;

/**
 * Keeps the click-and-collect state of the session: the collection stores the backend gave, the
 * store picked for the order (with the collection partner's details and delivery cost), and the
 * delivery estimate the checkout shows. The store screens fill it; the checkout reads it.
 */
public class ClickCollectManager {

    private static ClickCollectManager instance;

    /** The collection partner of the picked store, with its delivery cost. */
    public FodelCollectionPointPartnerDetails selectedStore;
    public String deliveryEstimate;
    private String deliveryEstimateDays;
    private ArrayList<CCStoreModel> stores = new ArrayList<>();
    private CCStoreModel pickedStore;
    private boolean buyNow;

    public static synchronized ClickCollectManager getInstance() {
        if (instance == null) {
            instance = new ClickCollectManager();
        }
        return instance;
    }

    /** Click and collect is on once the backend has collection stores for the cart. */
    public boolean isClickCollectEnabled() {
        return !stores.isEmpty();
    }

    /** The address picker serves a click-and-collect flow while a store is being picked for the order. */
    public boolean isClickCollectFlow() {
        return isClickCollectEnabled() && pickedStore == null;
    }

    public ArrayList<CCStoreModel> getStores() {
        return stores;
    }

    public void setStores(ArrayList<CCStoreModel> stores) {
        this.stores = stores != null ? stores : new ArrayList<>();
    }

    /** Marks the store picked for the order; the others are no longer selected. */
    public void setSelectedStore(CCStoreModel store) {
        pickedStore = store;
        for (CCStoreModel model : stores) {
            model.isSelected = store != null && model.rmsStoreCode != null && model.rmsStoreCode.equals(store.rmsStoreCode);
        }
    }

    public CCStoreModel getSelectedStore() {
        return pickedStore;
    }

    public boolean isBuyNow() {
        return buyNow;
    }

    public String getDeliveryEstimateDays() {
        return deliveryEstimateDays;
    }

    /** Forgets the stores and the picked store (the store screen opened from My Account does so when it closes). */
    public void reset() {
        stores = new ArrayList<>();
        pickedStore = null;
        selectedStore = null;
    }

    /** The delivery estimate for the address, as the shipping speed rows show it. */
    public String estimatedDeliveryText;
    private boolean sameDayDelivery;

    /** The shipping speed picked for the order: same day or standard. */
    public void setSameDayDelivery(boolean sameDayDelivery) {
        this.sameDayDelivery = sameDayDelivery;
    }

    public boolean isSameDayDelivery() {
        return sameDayDelivery;
    }

    /** The order is collected from a picked store rather than delivered. */
    public boolean isClickCollect() {
        return pickedStore != null;
    }
}
