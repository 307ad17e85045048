package com.galnoto.dorrotro.clickcollect.storeselection.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.TestGoogleMap;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.checkout.model.CCStoreModel;
import com.galnoto.dorrotro.clickcollect.ClickCollectManager;
import com.galnoto.dorrotro.clickcollect.searchstore.ClickCollectSearchStoreActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.AppUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** The collection store map: stores from the backend on the map and in the pager, picked for the cart, searched by name. */
@RunWith(RobolectricTestRunner.class)
public class ClickCollectStoreMapActivityTest {

    private static String baseUrl;

    @BeforeClass
    public static void startBackend() {
        baseUrl = LocalBackend.start();
    }

    /** Opens the screen with the app's account, which a MasterActivity screen looks for as it resumes (as the splash keeps it). */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        new AppUtils(controller.get()).saveFlag(controller.get(), "false");
        return controller.start().postCreate(null).resume().visible().get();
    }

    @After
    public void forgetStores() {
        ClickCollectManager.getInstance().reset();
        AppConfig.isInstorePickupEnabled = false;
    }

    private static JsonNode backend(String method, String path) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl + path))
                .method(method, HttpRequest.BodyPublishers.noBody()).build();
        return JsonParser.getMapper().readTree(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body());
    }

    /** Opens the map with the intent, waits for the backend's stores and hands it the map. */
    private static ClickCollectStoreMapActivity openMap(Intent intent, TestGoogleMap map) throws InterruptedException {
        ClickCollectStoreMapActivity screen = open(ClickCollectStoreMapActivity.class, intent);
        ViewPager pager = screen.findViewById(R.id.store_list);
        LocalBackend.await(() -> pager.getAdapter());
        screen.onMapReady(map.map);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The pager page showing the store of that index. */
    private static ViewGroup page(ClickCollectStoreMapActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.store_list);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (Integer.valueOf(index).equals(pager.getChildAt(i).getTag())) {
                return (ViewGroup) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page for store " + index);
    }

    @Test
    public void pickUpStepPicksACollectionStoreForTheCart() throws Exception {
        String guid = backend("POST", "carts").path("guid").asText();
        new AppPreferences(RuntimeEnvironment.getApplication()).putString(GeocodeApi.PREF_GUEST_CART, guid);
        AppConfig.isInstorePickupEnabled = true;
        Intent basketIntent = new Intent(RuntimeEnvironment.getApplication(), BasketAddressPaymentActivity.class).putExtra("isInstoreCart", true);
        BasketAddressPaymentActivity basket = open(BasketAddressPaymentActivity.class, basketIntent);

        basket.switchFragment((BaseFragment) basket.getSupportFragmentManager().findFragmentByTag(
                com.galnoto.dorrotro.checkout.view.CartDetailsFragment.class.getName()));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult opened = shadowOf(basket).getNextStartedActivityForResult();
        assertEquals(ClickCollectStoreMapActivity.class.getName(), opened.intent.getComponent().getClassName());

        TestGoogleMap map = new TestGoogleMap();
        ClickCollectStoreMapActivity screen = openMap(opened.intent, map);
        assertEquals("a marker a store of the country", 2, map.markers.size());
        assertEquals("Yas Mall", map.markers.get(1).getTitle().split(",")[0]);

        page(screen, 1).findViewById(R.id.cc_store_select).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        CCStoreModel picked = shadowOf(screen).getResultIntent().getParcelableExtra("store_details");
        assertEquals("S2", picked.rmsStoreCode);
        shadowOf(basket).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        JsonNode cart = LocalBackend.await(() -> {
            try {
                JsonNode held = backend("GET", "carts/" + guid).path("deliveryPointOfService");
                return held.isMissingNode() ? null : held;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertNotNull("the backend's cart holds the store", cart);
        assertEquals("S2", cart.path("rmsStoreCode").asText());
        assertEquals("S2", ClickCollectManager.getInstance().getSelectedStore().rmsStoreCode);
        String billing = com.galnoto.dorrotro.checkout.view.CheckoutBillingActivity.class.getName();
        assertNotNull("the store kept, on to billing", LocalBackend.await(() -> {
            Intent next = shadowOf(basket).getNextStartedActivity();
            return next != null && next.getComponent() != null && billing.equals(next.getComponent().getClassName()) ? next : null;
        }));
    }

    @Test
    public void storeSearchedByNameBecomesTheMapsStore() throws InterruptedException {
        TestGoogleMap map = new TestGoogleMap();
        ClickCollectStoreMapActivity screen = openMap(new Intent(RuntimeEnvironment.getApplication(), ClickCollectStoreMapActivity.class), map);

        screen.findViewById(R.id.include_store_search).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        while (opened.requestCode != 778) {
            opened = shadowOf(screen).getNextStartedActivityForResult();
        }
        assertEquals(ClickCollectSearchStoreActivity.class.getName(), opened.intent.getComponent().getClassName());
        ClickCollectSearchStoreActivity search = open(ClickCollectSearchStoreActivity.class, opened.intent);
        TextView input = search.findViewById(R.id.searchInput);
        input.setText("yas");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = search.findViewById(R.id.storeRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("one store matches", 1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(search.isFinishing());
        Intent result = shadowOf(search).getResultIntent();
        screen.onActivityResult(778, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("S2", ClickCollectManager.getInstance().getSelectedStore().rmsStoreCode);
        assertEquals(screen.getString(R.string.cc_store_selected),
                ((TextView) page(screen, 1).findViewById(R.id.cc_store_select)).getText().toString());
    }

    @Test
    public void searchThatFindsNoStoreSaysSo() throws InterruptedException {
        openMap(new Intent(RuntimeEnvironment.getApplication(), ClickCollectStoreMapActivity.class), new TestGoogleMap());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClickCollectSearchStoreActivity.class).putExtra("query", "Ibn Battuta");
        ClickCollectSearchStoreActivity search = open(ClickCollectSearchStoreActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, search.findViewById(R.id.emptyView).getVisibility());
        assertEquals(search.getString(R.string.cc_text_no_data) + "\"Ibn Battuta\".",
                ((TextView) search.findViewById(R.id.emptyMessage)).getText().toString());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.storeRecyclerView)).getAdapter().getItemCount());
    }
}
