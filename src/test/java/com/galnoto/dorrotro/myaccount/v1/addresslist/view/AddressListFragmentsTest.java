package com.galnoto.dorrotro.myaccount.v1.addresslist.view;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertNotNull;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.galnoto.dorrotro.myaccount.v1.AccountHost;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressListFragmentsTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
    }

    @Test
    public void theSignedInUsersAddressesComeFromTheBackend() throws Exception {
        LoyaltySession.signIn("amira@example.com", "secret1");
        AccountHost host = Robolectric.buildActivity(AccountHost.class).setup().get();

        host.show(AddressListFragments.Companion.newInstance());

        List<String> fromBackend = Collections.singletonList("Villa 12, Street 4, Dubai");
        assertNotNull(LocalBackend.await(() -> fromBackend.equals(AccountHost.texts(host.findViewById(R.id.sectionListContainer))) ? true : null));
    }

    @Test
    public void listsTheSavedAddresses() {
        new AppPreferences(AppController.getInstance()).putString("savedAddresses",
                "[{\"firstName\":\"Amira\",\"lastName\":\"Haddad\",\"line1\":\"Villa 12, Street 4\",\"town\":\"Dubai\"},"
                        + "{\"formattedAddress\":\"Office 3, Tower B, Abu Dhabi\"}]");
        AccountHost host = Robolectric.buildActivity(AccountHost.class).setup().get();

        host.show(AddressListFragments.Companion.newInstance());

        assertEquals(Arrays.asList("Amira Haddad\nVilla 12, Street 4, Dubai", "Office 3, Tower B, Abu Dhabi"),
                AccountHost.texts(host.findViewById(R.id.sectionListContainer)));
        assertEquals(Collections.singletonList("Addresses"), host.titles);
    }

    @Test
    public void noSavedAddressSaysSo() {
        AccountHost host = Robolectric.buildActivity(AccountHost.class).setup().get();

        host.show(AddressListFragments.Companion.newInstance());

        assertEquals(Collections.singletonList("You have no saved addresses"),
                AccountHost.texts(host.findViewById(R.id.sectionListContainer)));
    }
}
