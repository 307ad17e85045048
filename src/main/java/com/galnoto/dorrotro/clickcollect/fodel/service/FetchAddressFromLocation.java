/*
 * Turns a latitude and longitude into a short area name on the IntentService worker thread. The
 * caller puts latitude, longitude and resultReceiver extras in the intent, and the Android
 * Geocoder is asked for one address. The first usable name field is sent back under areaName with
 * result code 1. Code 2 with an empty bundle means no address was found or an I/O failure
 * occurred.
 */
package com.galnoto.dorrotro.clickcollect.fodel.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.utils.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class FetchAddressFromLocation extends IntentService {

    public FetchAddressFromLocation() {
        super(FetchAddressFromLocation.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String errorMessage = "";
        String addressLine = "";
        // Missing coordinates default to 0, so the lookup then runs for 0,0 instead of failing.
        final double placeLatitude = intent.getDoubleExtra("latitude",
                0);
        final double placeLongitude = intent.getDoubleExtra("longitude",
                0);
        ResultReceiver resultReceiver = intent.getParcelableExtra("resultReceiver");
        Bundle bundle = new Bundle();

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(placeLatitude, placeLongitude, 1);
            if (null != addresses && addresses.size() > 0) {
                Address address = addresses.get(0);
                // Pick the most descriptive available name for the area.
                if (!TextUtils.isEmpty(address.getAddressLine(0))) {
                    // Removes every occurrence of the unnamed_Road string followed by " - " or ",
                    // ", so that placeholder never appears in the area name.
                    addressLine = address.getAddressLine(0).replace(AppController.getInstance().getString(R.string.unnamed_Road) + " - ", "");
                    addressLine = addressLine.replace(AppController.getInstance().getString(R.string.unnamed_Road) + ", ", "");
                } else if (!TextUtils.isEmpty(address.getFeatureName())
                        && !address.getFeatureName().equalsIgnoreCase(AppController.getInstance().getString(R.string.unnamed_Road))
                        && !Character.isDigit(address.getFeatureName().charAt(0))) {
                    // A feature name equal to unnamed_Road, or starting with a digit such as "12",
                    // is skipped in favour of the sub-locality.
                    addressLine = address.getFeatureName();
                } else if (!TextUtils.isEmpty(address.getSubLocality()) &&
                        !address.getSubLocality().equalsIgnoreCase(AppController.getInstance().getString(R.string.unnamed_Road))
                        && !Character.isDigit(address.getSubLocality().charAt(0))) {
                    addressLine = address.getSubLocality();
                } else if (!TextUtils.isEmpty(address.getLocality())) {
                    addressLine = address.getLocality();
                } else {
                    // This is the last fallback; getAdminArea can return null, and that null is
                    // then sent as areaName.
                    addressLine = address.getAdminArea();
                }
                bundle.putString("areaName", addressLine);
                resultReceiver.send(1, bundle);

            } else {
                resultReceiver.send(2, Bundle.EMPTY);
            }
        } catch (IOException e) {
            // Catch network or other I/O problems.
            resultReceiver.send(2, Bundle.EMPTY);
            errorMessage = e.getMessage();
            Logger.logException(this, e);
        }
    }

    public FetchAddressFromLocation(String name) {
        // The name argument is ignored, so the worker is always named after this class.
        super(FetchAddressFromLocation.class.getName());
    }
}
