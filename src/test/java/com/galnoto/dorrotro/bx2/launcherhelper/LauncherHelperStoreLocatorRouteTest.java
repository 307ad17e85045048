package com.galnoto.dorrotro.bx2.launcherhelper;

import static com.galnoto.dorrotro.bx2.launcherhelper.LauncherHelperRoutesTest.open;
import static com.galnoto.dorrotro.bx2.launcherhelper.LauncherHelperRoutesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.storelocator.view.StoreLocatorFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The store locator that LauncherHelperActivity opens for "/storelocator": its choices come from
 * the backend's stores (the map and its store cards need Google Play services, which the test host lacks).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherHelperStoreLocatorRouteTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    private static String[] entries(Spinner spinner) {
        SpinnerAdapter adapter = spinner.getAdapter();
        String[] shown = new String[adapter.getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = String.valueOf(adapter.getItem(i));
        }
        return shown;
    }

    @Test
    public void storeLocatorOffersTheCitiesOfTheCountrysStoresAndNarrowsByThem() throws Exception {
        shadowOf((Application) AppController.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LauncherHelperActivity activity = open("/storelocator", null);
        assertTrue(shown(activity) instanceof StoreLocatorFragment);

        Spinner regions = activity.findViewById(R.id.spinner_store_region);
        assertNotNull(LocalBackend.await(() -> regions.getAdapter() != null ? true : null));
        assertEquals("[, Dubai, Abu Dhabi]", java.util.Arrays.toString(entries(regions)));

        regions.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner cities = activity.findViewById(R.id.city_spinner);
        assertEquals("[, Abu Dhabi]", java.util.Arrays.toString(entries(cities)));
    }
}
