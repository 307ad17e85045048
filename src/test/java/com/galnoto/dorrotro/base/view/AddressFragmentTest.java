package com.galnoto.dorrotro.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.moblienumberverification.MobileSession;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.galnoto.dorrotro.myaccount.v1.AccountHost;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The checkout's address step: the saved addresses, and a new one kept on the backend. */
@RunWith(RobolectricTestRunner.class)
public class AddressFragmentTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
    }

    private static void type(AccountHost host, int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    @Test
    public void anAddressAddedAtCheckoutIsKeptWithTheSavedOnes() throws Exception {
        MobileSession.newUser("address");
        AccountHost host = Robolectric.buildActivity(AccountHost.class).setup().get();
        host.show(new AddressFragment());
        List<String> none = Collections.singletonList("No saved address yet");
        assertNotNull(LocalBackend.await(() -> none.equals(AccountHost.texts(host.findViewById(R.id.checkoutAddressList))) ? true : null));

        type(host, R.id.checkoutAddressFirstName, "Sara");
        type(host, R.id.checkoutAddressTown, "Dubai");
        host.findViewById(R.id.checkoutAddressSave).performClick();
        EditText street = host.findViewById(R.id.checkoutAddressLine1);
        assertNotNull("a street is needed", LocalBackend.await(street::getError));

        type(host, R.id.checkoutAddressLine1, "Flat 4, Marina Tower");
        type(host, R.id.checkoutAddressPostalCode, "12345");
        host.findViewById(R.id.checkoutAddressSave).performClick();
        List<String> added = Collections.singletonList("Flat 4, Marina Tower, Dubai, 12345");
        assertNotNull(LocalBackend.await(() -> added.equals(AccountHost.texts(host.findViewById(R.id.checkoutAddressList))) ? true : null));

        assertEquals("", ((EditText) host.findViewById(R.id.checkoutAddressTown)).getText().toString());
        assertEquals("Sara", DeviceUtils.getSavedAddresses().get(0).firstName);
        assertEquals("Flat 4, Marina Tower", MobileSession.get("users/current/addresses").path("addresses").path(0).path("line1").asText());
    }
}
