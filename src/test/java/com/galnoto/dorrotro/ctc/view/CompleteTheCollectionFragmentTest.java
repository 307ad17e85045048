package com.galnoto.dorrotro.ctc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.bx2.launcherhelper.LauncherHelperActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.parser.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Request;
import okhttp3.Response;

/** Complete the collection, opened by its link with the added product as the product page hands it on. */
@RunWith(RobolectricTestRunner.class)
public class CompleteTheCollectionFragmentTest {

    @BeforeClass
    public static void startBackend() {
        ApiConfig.baseUrl = LocalBackend.start();
    }

    @After
    public void forgetGuestCart() {
        new AppPreferences(RuntimeEnvironment.getApplication()).remove(GeocodeApi.PREF_GUEST_CART);
    }

    @Test
    public void theCollectionShowsAndAPickedSizeGoesToTheBasket() throws Exception {
        Bundle arguments = new Bundle();
        arguments.putString("productCode", "P100");
        arguments.putString("productName", "Linen shirt");
        arguments.putString("addedProduct", "P100_L");
        arguments.putBoolean("isFromViewAll", false);
        Intent link = new Intent(AppController.getInstance(), LauncherHelperActivity.class)
                .putExtra("navigationIdentifier", "/ctc/").putExtra("extraBundle", arguments);
        LauncherHelperActivity screen = Robolectric.buildActivity(LauncherHelperActivity.class, link).setup().get();
        RecyclerView list = LocalBackend.await(() -> {
            RecyclerView rows = screen.findViewById(R.id.recyclerView);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2 ? rows : null;
        });
        assertNotNull("the collection is shown", list);
        assertEquals("P100_L", ((TextView) list.getChildAt(0).findViewById(R.id.text_ctc_message)).getText().toString());
        View skirt = list.getChildAt(1);
        assertEquals("Pleated skirt", ((TextView) skirt.findViewById(R.id.title)).getText().toString());

        skirt.findViewById(R.id.basketButton).performClick();
        assertTrue("no size picked: the shopper is asked for one", ShadowDialog.getLatestDialog().isShowing());
        assertTrue("nothing is added", new AppPreferences(RuntimeEnvironment.getApplication()).getString(GeocodeApi.PREF_GUEST_CART).isEmpty());

        ((android.view.ViewGroup) skirt.findViewById(R.id.ctc_sizes)).getChildAt(1).performClick();
        list.getChildAt(1).findViewById(R.id.basketButton).performClick();

        JsonNode entry = LocalBackend.await(() -> {
            String guid = new AppPreferences(RuntimeEnvironment.getApplication()).getString(GeocodeApi.PREF_GUEST_CART);
            return guid.isEmpty() ? null : get("carts/" + guid).path("entries").get(0);
        });
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.added_to_basket),
                LocalBackend.await(org.robolectric.shadows.ShadowToast::getTextOfLatestToast));
        assertEquals("P101", entry.path("product").path("code").asText());
        assertEquals("M", entry.path("size").asText());
    }

    private static JsonNode get(String path) {
        Request request = new Request.Builder().url(ApiConfig.baseUrl + path).build();
        try (Response response = AppController.getInstance().getRetrofit().callFactory().newCall(request).execute()) {
            return JsonParser.getMapper().readTree(response.body().string());
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
