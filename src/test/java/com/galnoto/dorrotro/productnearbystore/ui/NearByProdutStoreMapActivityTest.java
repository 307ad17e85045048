package com.galnoto.dorrotro.productnearbystore.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.WindowManager;

import com.applications.lifestyle.R;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The store's map opens full screen around the map fragment (the pin waits for Google Play services' map). */
@RunWith(RobolectricTestRunner.class)
public class NearByProdutStoreMapActivityTest {

    @Test
    public void opensFullScreenWithTheStoresMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearByProdutStoreMapActivity.class)
                .putExtra("lat", 25.2048).putExtra("lng", 55.2708);
        ActivityController<NearByProdutStoreMapActivity> controller = Robolectric.buildActivity(NearByProdutStoreMapActivity.class, intent).setup();
        NearByProdutStoreMapActivity screen = controller.get();

        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.mapNearByProdStore) instanceof SupportMapFragment);
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // leaving before the map is ready closes the screen
        controller.pause().stop().destroy();
    }
}
