package com.galnoto.dorrotro.clickcollect.fodel.service;

import static org.junit.Assert.assertEquals;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.galnoto.dorrotro.TestGeocoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Locale;

/** The reverse-geocoding service: a position becomes the name of its area through the host's Geocoder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestGeocoder.class)
public class FetchAddressFromLocationTest {

    private int resultCode;
    private Bundle result;

    private void ask(Address known) {
        TestGeocoder.known = Collections.singletonList(known);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FetchAddressFromLocation.class)
                .putExtra("latitude", 25.1181).putExtra("longitude", 55.2006)
                .putExtra("resultReceiver", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, Bundle data) {
                        resultCode = code;
                        result = data;
                    }
                });
        Robolectric.buildIntentService(FetchAddressFromLocation.class, intent).create().get().onHandleIntent(intent);
    }

    @Test
    public void positionBecomesItsAddressWithoutTheUnnamedRoad() {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Unnamed Road - Al Barsha 1, Dubai");
        ask(address);

        assertEquals(1, resultCode);
        assertEquals("Al Barsha 1, Dubai", result.getString("areaName"));
    }

    @Test
    public void withoutAnAddressLineTheAreaIsTheSubLocalityUnlessTheFeatureIsANumber() {
        Address address = new Address(Locale.US);
        address.setFeatureName("12");
        address.setSubLocality("Al Barsha");
        address.setLocality("Dubai");
        ask(address);

        assertEquals("Al Barsha", result.getString("areaName"));
    }
}
