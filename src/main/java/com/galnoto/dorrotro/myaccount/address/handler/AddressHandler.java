package com.galnoto.dorrotro.myaccount.address.handler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.model.AddressModel;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.clickcollect.selectshippingmethod.model.SelectedEmirateAndAreaModel;
import com.galnoto.dorrotro.components.LoadingDialog;
import com.galnoto.dorrotro.myaccount.address.interfaces.AddressCallback;

/**
 * The base of the address handlers: a view an address screen shows, that settles on an address
 * and hands it to the screen's AddressCallback. It tells problems as a short message, and shows a
 * loading dialog while an answer is awaited.
 */
public abstract class AddressHandler implements ApiResponseListener {

    protected final Context context;
    protected AddressCallback listener;
    protected LoadingDialog loadingDialog;

    protected AddressHandler(Context context) {
        this.context = context;
    }

    public abstract View getView();

    public abstract AddressModel getAddressModel();

    /** The screen's confirm button was pressed. */
    public abstract void onSubmit();

    /** The screen is going away. */
    public abstract void onHostDestroy();

    /** The emirate and area picker answered. */
    public abstract void onEmirateSelected(SelectedEmirateAndAreaModel selectedEmirateAndAreaModel);

    /** A call this handler made failed, or was not one it knows: its message is shown. */
    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (!"success".equals(apiResponse.status) && !TextUtils.isEmpty(apiResponse.ErrorMessage)) {
            showMessage(apiResponse.ErrorMessage);
        }
    }

    protected void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    protected void showError(int messageRes) {
        showMessage(context.getString(messageRes));
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /** The area of an address: its sub-locality, else the first part of the whole address. */
    protected String formatAddress(String formattedAddress, String subLocality) {
        if (!TextUtils.isEmpty(subLocality)) {
            return subLocality;
        }
        return TextUtils.isEmpty(formattedAddress) ? "" : formattedAddress.split(",")[0].trim();
    }
}
