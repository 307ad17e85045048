package com.galnoto.dorrotro.clickcollect.storeselection;

import android.location.Location;

import com.galnoto.dorrotro.clickcollect.storeselection.model.CustomerContactDataModel;
import com.galnoto.dorrotro.myaccount.model.StoreItem;

/** What the store map screen asks of its presenter. */
public interface StoreSelectionPresenter {
    void onMapReady();

    void onLocationPermissionGranted();

    void onLocationUpdated(Location location);

    /** 100: the microphone of the search bar, 101: the search bar itself. */
    void onSearchRequested(int source);

    void onVoiceResult(String query);

    void addStore(StoreItem storeItem);

    void onConfirmDetails(String name, String email, String mobileNumber);

    CustomerContactDataModel getCustomerContactData();
}
