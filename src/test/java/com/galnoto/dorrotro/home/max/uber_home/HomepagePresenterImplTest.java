package com.galnoto.dorrotro.home.max.uber_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.conifguration.ApplicationPreferences;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The home tab's presenter: the components a guest and a signed-in shopper see, and the pincode. */
@RunWith(RobolectricTestRunner.class)
public class HomepagePresenterImplTest {

    private final AtomicReference<List<RecyclerItem>> loaded = new AtomicReference<>();
    private final List<String> calls = new ArrayList<>();
    private final AtomicReference<List<Address>> addresses = new AtomicReference<>();

    @SuppressWarnings("unchecked")
    private final HomepagePresenterImpl presenter = new HomepagePresenterImpl((HomepageView) Proxy.newProxyInstance(
            HomepageView.class.getClassLoader(), new Class<?>[]{HomepageView.class}, (proxy, method, args) -> {
                calls.add(method.getName() + (args != null && args.length == 1 && args[0] instanceof String ? ":" + args[0] : ""));
                if (method.getName().equals("onAddressesLoaded")) {
                    addresses.set((List<Address>) args[0]);
                }
                if (method.getName().equals("onHomeItemsLoaded")) {
                    loaded.set((List<RecyclerItem>) args[0]);
                }
                return null;
            }));

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    private List<String> titles() throws InterruptedException {
        List<String> titles = new ArrayList<>();
        for (RecyclerItem item : LocalBackend.await(loaded::get)) {
            titles.add(((TitledComponent) item).getTitleData().getTitle());
        }
        return titles;
    }

    @Test
    public void guestsDoNotGetTheirOrderAndSegmentRowsSignedInShoppersDo() throws InterruptedException {
        new AppPreferences(AppController.getInstance()).putBoolean("LOGIN", false);
        presenter.start(null);
        List<String> guest = titles();
        assertTrue(guest.toString(), guest.contains("New season"));
        assertTrue(guest.toString(), !guest.contains("Your order") && !guest.contains("Picked for you"));

        loaded.set(null);
        new AppPreferences(AppController.getInstance()).putBoolean("LOGIN", true);
        presenter.start(null);
        List<String> signedIn = titles();
        assertTrue(signedIn.toString(), signedIn.contains("Your order") && signedIn.contains("Picked for you"));
    }

    @Test
    public void aChosenPincodeIsKeptAndThePageLoadsForItAnEmptyOneIsRefused() throws InterruptedException {
        presenter.onAddressSelected(" ");
        assertEquals("showSheetError:Enter a pincode", calls.get(0));

        presenter.onAddressSelected("400001");
        assertEquals("400001", new ApplicationPreferences(AppController.getInstance()).getString("city_pincode"));
        assertTrue(calls.toString(), calls.contains("setPincodeText:400001"));
        assertTrue(titles().contains("New season"));
    }

    @Test
    public void thePincodeSheetGetsTheSignedInUsersAddressesFromTheBackend() throws Exception {
        LoyaltySession.signIn("amira@example.com", "secret1");
        try {
            presenter.loadInitialData();
            assertEquals("A1", LocalBackend.await(addresses::get).get(0).id);
        } finally {
            LoyaltySession.signOut();
        }
    }
}
