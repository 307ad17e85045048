package com.galnoto.dorrotro.clickcollect.storeselection.presenter;

import android.location.Location;
import android.text.TextUtils;
import android.util.Patterns;

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.checkout.model.CCStoreModel;
import com.galnoto.dorrotro.clickcollect.ClickCollectManager;
import com.galnoto.dorrotro.clickcollect.selectshippingmethod.model.AddClickCollectResponse;
import com.galnoto.dorrotro.clickcollect.selectshippingmethod.model.AddClickCollectStoreRequest;
import com.galnoto.dorrotro.clickcollect.storeselection.StoreSelectionPresenter;
import com.galnoto.dorrotro.clickcollect.storeselection.StoreSelectionView;
import com.galnoto.dorrotro.clickcollect.storeselection.model.CustomerContactDataModel;
import com.galnoto.dorrotro.clickcollect.storeselection.model.GetStorePosModel;
import com.galnoto.dorrotro.myaccount.model.StoreItem;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.MobileNumberUtils;

import java.util.ArrayList;

/**
 * The store map's presenter: loads the collection stores of the concept from the backend into
 * ClickCollectManager and shows them (again once the map is ready, for its markers), marks the
 * store a search returned, opens the search, and from My Account checks the contact details and
 * saves the store as the customer's collection store.
 */
public class StoreSelectionPresenterImpl implements StoreSelectionPresenter, ApiResponseListener {

    private final StoreSelectionView view;
    private final boolean fromMyAccount;
    private CustomerContactDataModel customerContactData;

    public StoreSelectionPresenterImpl(StoreSelectionView view, boolean fromMyAccount, String conceptCode) {
        this.view = view;
        this.fromMyAccount = fromMyAccount;
        GeocodeApi.fetchClickCollectStores(this, conceptCode);
    }

    private ArrayList<StoreItem> storeItems() {
        ArrayList<StoreItem> items = new ArrayList<>();
        for (CCStoreModel model : ClickCollectManager.getInstance().getStores()) {
            items.add(new StoreItem(model));
        }
        return items;
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        boolean ok = "success".equals(apiResponse.status) && apiResponse.rawResponse != null;
        if ("clickCollectStores".equals(apiResponse.tag)) {
            GetStorePosModel model = ok ? JsonParser.fromJson(apiResponse.rawResponse, GetStorePosModel.class) : null;
            if (model == null) {
                view.showErrorMessage();
                return;
            }
            customerContactData = model.customerContactData;
            ClickCollectManager manager = ClickCollectManager.getInstance();
            CCStoreModel picked = manager.getSelectedStore();
            manager.setStores(model.posList);
            if (picked != null) {
                manager.setSelectedStore(picked);
            }
            view.showStores(storeItems());
        } else if ("addClickCollectStore".equals(apiResponse.tag)) {
            AddClickCollectResponse response = ok ? JsonParser.fromJson(apiResponse.rawResponse, AddClickCollectResponse.class) : null;
            CCStoreModel picked = ClickCollectManager.getInstance().getSelectedStore();
            if (response == null || picked == null) {
                view.showErrorMessage();
            } else {
                view.onStoreConfirmed(picked);
            }
        }
    }

    @Override
    public void onMapReady() {
        if (!ClickCollectManager.getInstance().getStores().isEmpty()) {
            view.showStores(storeItems());
        }
    }

    @Override
    public void onLocationPermissionGranted() {
        view.checkLocationPermission();
    }

    @Override
    public void onLocationUpdated(Location location) {
        view.addCurrentLocationMarker(location);
    }

    @Override
    public void onSearchRequested(int source) {
        if (source == 100) {
            view.startVoiceSearch();
        } else {
            view.openSearch(null);
        }
    }

    @Override
    public void onVoiceResult(String query) {
        view.openSearch(query);
    }

    @Override
    public void addStore(StoreItem storeItem) {
        for (CCStoreModel model : ClickCollectManager.getInstance().getStores()) {
            if (TextUtils.equals(model.rmsStoreCode, storeItem.rmsStoreCode)) {
                ClickCollectManager.getInstance().setSelectedStore(model);
                view.showStores(storeItems());
                return;
            }
        }
    }

    @Override
    public void onConfirmDetails(String name, String email, String mobileNumber) {
        view.resetBottomSheetErrors();
        String trimmedName = name.trim();
        int mobileCheck = MobileNumberUtils.validateNewNumber(mobileNumber);
        if (trimmedName.isEmpty()) {
            view.showFieldError(200);
        } else if (!trimmedName.contains(" ")) {
            view.showFieldError(201);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            view.showFieldError(202);
        } else if (!MobileNumberUtils.isValid(mobileCheck)) {
            view.showFieldError(mobileCheck);
        } else {
            CCStoreModel picked = ClickCollectManager.getInstance().getSelectedStore();
            if (picked == null) {
                view.showErrorMessage();
                return;
            }
            AddClickCollectStoreRequest request = new AddClickCollectStoreRequest();
            request.collectionSelected = true;
            request.customerName = trimmedName;
            request.email = email.trim();
            request.mobileNumber = MobileNumberUtils.normalizeMobileNumber(mobileNumber);
            request.storeIdentifier = picked.rmsStoreCode;
            request.isDefaultStore = fromMyAccount;
            GeocodeApi.addClickCollectStore(this, request);
        }
    }

    @Override
    public CustomerContactDataModel getCustomerContactData() {
        return customerContactData;
    }
}
