package com.galnoto.dorrotro.home.max.uber_home;

import static org.junit.Assert.assertEquals;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.domain.model.CartResponse;
import com.galnoto.dorrotro.domain.model.HomeComponent;
import com.galnoto.dorrotro.domain.model.OrderResponse;
import com.galnoto.dorrotro.domain.model.SegmentComponentModel;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class HomepagePresenterImplTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    private static final class View implements HomepageView {
        List<String> titles;
        List<String> addresses;
        String pincode;
        String error;

        @Override
        public void onHomeItemsLoaded(List<? extends RecyclerItem> items) {
            titles = new ArrayList<>();
            for (RecyclerItem item : items) {
                titles.add(((TitledComponent) item).getTitleData().getTitle());
            }
        }

        @Override
        public void onAddressesLoaded(ArrayList<Address> savedAddresses) {
            addresses = new ArrayList<>();
            for (Address address : savedAddresses) {
                addresses.add(address.town + " " + address.postalCode);
            }
        }

        @Override
        public void setPincodeText(String savedCity) {
            pincode = savedCity;
        }

        @Override
        public void showSheetError(String message) {
            error = message;
        }

        @Override public void onCartUpdated(CartResponse cartResp, int position, HomeComponent component) { }
        @Override public void onOrderUpdated(OrderResponse orderResp, int position, HomeComponent component) { }
        @Override public void onSegmentLoaded(SegmentComponentModel segmentResp, int position, HomeComponent component) { }
        @Override public void onLocationRequired() { }
        @Override public void refreshPincodeSheet() { }
        @Override public void updateSnackbarVisibility() { }
        @Override public void stopTrace() { }
    }

    private static View load(HomepagePresenterImpl presenter, View view) throws InterruptedException {
        view.titles = null;
        presenter.start(null);
        LocalBackend.await(() -> view.titles);
        return view;
    }

    @Test
    public void aGuestGetsThePageWithoutTheirOwnComponentsAndASignedInUserWithThem() throws InterruptedException {
        View view = new View();
        load(new HomepagePresenterImpl(view), view);
        assertEquals(List.of("New season", "Your basket"), view.titles);
        assertEquals(new TreeSet<>(List.of("1")), new TreeSet<>(AppSettings.Companion.getPendingComponents().keySet()));

        new AppPreferences(AppController.getInstance()).putBoolean("LOGIN", true);
        View member = new View();
        load(new HomepagePresenterImpl(member), member);
        assertEquals(List.of("New season", "Your basket", "Your order", "Picked for you"), member.titles);
        assertEquals(new TreeSet<>(List.of("1", "2", "3")), new TreeSet<>(AppSettings.Companion.getPendingComponents().keySet()));
    }

    @Test
    public void aChosenPincodeIsKeptAndTheSavedAddressesComeFromTheSettings() throws InterruptedException {
        AppPreferences preferences = new AppPreferences(AppController.getInstance());
        preferences.putString("savedAddresses",
                "[{\"id\":\"a1\",\"town\":\"Mumbai\",\"postalCode\":\"400001\",\"defaultAddress\":true,\"area\":{\"name\":\"Fort\"}}]");
        View view = new View();
        HomepagePresenterImpl presenter = new HomepagePresenterImpl(view);
        presenter.loadInitialData();
        assertEquals(List.of("Mumbai 400001"), view.addresses);

        presenter.onAddressSelected(" ");
        assertEquals("Enter a pincode", view.error);
        assertEquals("", preferences.getString("city_pincode"));

        presenter.onAddressSelected("560001");
        LocalBackend.await(() -> view.titles);
        assertEquals("560001", view.pincode);
        assertEquals("560001", preferences.getString("city_pincode"));
        assertEquals(List.of("New season", "Your basket"), view.titles);
    }
}
