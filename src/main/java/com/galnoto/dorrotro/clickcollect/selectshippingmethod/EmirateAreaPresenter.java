package com.galnoto.dorrotro.clickcollect.selectshippingmethod;

import android.text.TextUtils;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.core.type.TypeReference;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.model.AreaModel;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.clickcollect.selectshippingmethod.model.SelectEmirateAndAreaContract;
import com.galnoto.dorrotro.parser.JsonParser;

import java.util.ArrayList;

/**
 * Loads the country's emirates (or cities) and an emirate's areas from the backend for the
 * emirate and area picker; an emirate with no areas, or a failed call, is told as a message.
 */
public class EmirateAreaPresenter implements SelectEmirateAndAreaContract.AreaEventHandler, ApiResponseListener {

    private final SelectEmirateAndAreaContract.AreaView view;

    public EmirateAreaPresenter(SelectEmirateAndAreaContract.AreaView view) {
        this.view = view;
    }

    @Override
    public void getAreas(String emirate) {
        if (TextUtils.isEmpty(emirate)) {
            return;
        }
        view.showProgressDialog();
        GeocodeApi.fetchAreas(this, emirate);
    }

    @Override
    public void getRegions() {
        view.showProgressDialog();
        GeocodeApi.fetchRegions(this);
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (!view.isViewAlive()) {
            return;
        }
        view.hideProgressDialog();
        String key = "regions".equals(apiResponse.tag) ? "regions" : "areas";
        if (!"success".equals(apiResponse.status) || apiResponse.body == null) {
            view.showMessage(AppController.getInstance().getString(R.string.uh_oh_something_went_wrong));
            return;
        }
        ArrayList<AreaModel> list = JsonParser.getMapper().convertValue(apiResponse.body.path(key),
                new TypeReference<ArrayList<AreaModel>>() {
                });
        if (key.equals("regions")) {
            view.fetchedRegions(list);
        } else {
            view.fetchedAreas(list);
            if (list.isEmpty()) {
                view.showMessage(AppController.getInstance().getString(R.string.cc_no_areas));
            }
        }
    }
}
