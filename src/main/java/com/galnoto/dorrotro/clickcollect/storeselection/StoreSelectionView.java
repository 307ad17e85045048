package com.galnoto.dorrotro.clickcollect.storeselection;

import android.location.Location;

import com.galnoto.dorrotro.checkout.model.CCStoreModel;
import com.galnoto.dorrotro.myaccount.model.StoreItem;

import java.util.ArrayList;

/** The store map screen as StoreSelectionPresenter and the store pager see it. */
public interface StoreSelectionView {
    void showStores(ArrayList<StoreItem> storeItemList);

    void goBack();

    void checkLocationPermission();

    void startVoiceSearch();

    void openSearch(String query);

    void addStore(StoreItem storeItem);

    void addCurrentLocationMarker(Location currentLocation);

    /** The pager's store at currPosition was picked; currPosition2 was the one picked before, size the number of stores. */
    void onStorePagerPositionChanged(int currPosition, int currPosition2, int size);

    void showFieldError(int fieldId);

    void clearFieldError(int fieldId);

    void resetBottomSheetErrors();

    void onStoreConfirmed(CCStoreModel ccStoreModel);

    void showErrorMessage();
}
