package com.galnoto.dorrotro.myaccount.address.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.TestGeocoder;
import com.galnoto.dorrotro.TestGoogleMap;
import com.galnoto.dorrotro.api.service.model.AddressModel;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.widget.AutocompleteActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/** The map address picker: a pin placed on the map becomes an address, a searched place moves the pin. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestGeocoder.class)
public class AddressMapHandlerTest {

    private final AtomicReference<AddressModel> confirmed = new AtomicReference<>();
    private final TestGoogleMap map = new TestGoogleMap();
    private FragmentActivity host;
    private AddressMapHandler handler;

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /** A screen showing the picker, with the map Google Play services would give it. */
    @Before
    public void openPicker() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        handler = new AddressMapHandler.AddressMapHandlerBuilder(host).setListener(confirmed::set).build();
        host.setContentView(handler.getView());
        handler.onMapReady(map.map);
    }

    /** The map comes to rest at the position, which the host's Geocoder knows as Al Barsha, Dubai. */
    private void restAt(double latitude, double longitude) throws InterruptedException {
        Address known = new Address(Locale.US);
        known.setCountryCode("AE");
        known.setLocality("Dubai");
        known.setSubLocality("Al Barsha");
        known.setAddressLine(0, "Al Barsha 1, Dubai, United Arab Emirates");
        TestGeocoder.known = Collections.singletonList(known);
        map.camera = new CameraPosition(new LatLng(latitude, longitude), 14f, 0f, 0f);
        handler.onCameraIdle();
        TextView address = handler.getView().findViewById(R.id.addressText);
        LocalBackend.await(() -> address.getText().length() > 0 ? address : null);
    }

    @Test
    public void pinPlacedOnTheMapGivesItsAddress() throws InterruptedException {
        handler.onMapClick(new LatLng(25.1181, 55.2006));
        restAt(25.1181, 55.2006);

        assertEquals("Al Barsha 1, Dubai, United Arab Emirates", ((TextView) handler.getView().findViewById(R.id.addressText)).getText().toString());
        handler.getView().findViewById(R.id.footer_button).performClick();
        AddressModel address = confirmed.get();
        assertNotNull(address);
        assertEquals("25.1181", address.latitude);
        assertEquals("Al Barsha", address.area);
        assertEquals("Dubai", address.city);
        assertEquals("AE", address.countryCode);
    }

    @Test
    public void placeSearchedByNameMovesThePin() throws InterruptedException {
        restAt(25.1181, 55.2006);

        handler.getView().findViewById(R.id.searchParentLayout).performClick();
        ShadowActivity.IntentForResult search = shadowOf(host).getNextStartedActivityForResult();
        while (search.requestCode != 2) {
            search = shadowOf(host).getNextStartedActivityForResult();
        }
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, search.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText("burj");
        LinearLayout found = (LinearLayout) root.getChildAt(1);
        LocalBackend.await(() -> found.getChildCount() > 0 ? found : null);
        assertEquals(1, found.getChildCount());
        found.getChildAt(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(places).getResultCode());
        handler.onActivityResult(2, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        handler.getView().findViewById(R.id.footer_button).performClick();
        assertEquals("25.1972", confirmed.get().latitude);
        assertEquals("55.2744", confirmed.get().longitude);
    }

    @Test
    public void refusedLocationPermissionIsToldWhenAskingForTheCurrentPlace() {
        handler.getView().findViewById(R.id.moveToCurentLocationBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(host.getString(R.string.location_permission_denied), ShadowToast.getTextOfLatestToast());
    }
}
