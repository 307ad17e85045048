package com.galnoto.dorrotro;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's Geocoder for tests (@Config(shadows = TestGeocoder.class)): every Geocoder the app
 * makes knows the addresses set here, where Robolectric's own knows them per instance only.
 */
@Implements(Geocoder.class)
public class TestGeocoder {

    public static List<Address> known = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return new ArrayList<>(known.subList(0, Math.min(maxResults, known.size())));
    }
}
