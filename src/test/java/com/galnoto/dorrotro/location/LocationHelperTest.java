package com.galnoto.dorrotro.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @Test
    public void plainUpdatesFollowTheNetworkOnlyPreciseOnesGpsTooAndStopEndsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(manager);
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadow.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        List<Location> received = new ArrayList<>();
        LocationHelper helper = new LocationHelper(activity, received::add);

        helper.startLocationUpdates();
        shadow.simulateLocation(fix(LocationManager.GPS_PROVIDER, 25.1181));
        shadow.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 25.2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(LocationManager.NETWORK_PROVIDER, received.get(0).getProvider());

        helper.startPreciseUpdates();
        received.clear();
        shadow.simulateLocation(fix(LocationManager.GPS_PROVIDER, 25.3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());

        helper.stopLocationUpdates(activity);
        shadow.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 25.4));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }

    private static Location fix(String provider, double latitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(55.2);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
