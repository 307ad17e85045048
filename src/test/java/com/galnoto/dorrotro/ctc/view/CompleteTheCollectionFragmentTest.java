package com.galnoto.dorrotro.ctc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.bx2.product.view.ProductDetailsActivity;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.product.view.BasketPopupActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Request;
import okhttp3.Response;

/** Complete the collection, opened by the product page with the product its size pop-up added. */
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

    /** From the splash to the product's page, whose size pop-up adds the pick (size index) and hands the added product back to the page. */
    private static Intent addFromProductPage(String code, int size) throws InterruptedException {
        Intent launch = AppController.getInstance().getPackageManager().getLaunchIntentForPackage(AppController.getInstance().getPackageName());
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class, launch).setup().get();
        Intent next = LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity());
        next.putExtra("navigationIdentifier", "/p/" + code);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        Intent link = LocalBackend.await(() -> shadowOf(launcher).getNextStartedActivity());
        ProductDetailsActivity page = Robolectric.buildActivity(ProductDetailsActivity.class, link).setup().get();
        LocalBackend.await(() -> page.findViewById(R.id.button_add_to_basket) != null ? true : null);
        LocalBackend.await(() -> ((TextView) page.findViewById(R.id.text_product_name)).length() > 0 ? true : null);
        page.findViewById(R.id.button_add_to_basket).performClick();
        ShadowActivity.IntentForResult sizes = shadowOf(page).getNextStartedActivityForResult();
        BasketPopupActivity popup = Robolectric.buildActivity(BasketPopupActivity.class, sizes.intent).setup().get();
        ((RadioGroup) popup.findViewById(R.id.radioGroupSize)).getChildAt(size).performClick();
        popup.findViewById(R.id.addBasket).performClick();
        LocalBackend.await(() -> popup.isFinishing() ? true : null);
        shadowOf(page).receiveResult(sizes.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        return LocalBackend.await(() -> shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void theCollectionOfAnAddedProductShowsAndAPickedSizeGoesToTheBasket() throws Exception {
        Intent next = addFromProductPage("P100", 2);
        assertEquals("/ctc/", next.getStringExtra("navigationIdentifier"));
        LauncherHelperActivity screen = Robolectric.buildActivity(LauncherHelperActivity.class,
                new Intent(AppController.getInstance(), LauncherHelperActivity.class).putExtras(next)).setup().get();
        RecyclerView list = LocalBackend.await(() -> {
            RecyclerView rows = screen.findViewById(R.id.recyclerView);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 2 ? rows : null;
        });
        assertNotNull("the collection is shown", list);
        assertEquals("the added product's name heads the screen", "Linen shirt", ((TextView) list.getChildAt(0).findViewById(R.id.text_ctc_message)).getText().toString());
        View skirt = list.getChildAt(1);
        assertEquals("Pleated skirt", ((TextView) skirt.findViewById(R.id.title)).getText().toString());

        skirt.findViewById(R.id.basketButton).performClick();
        assertTrue("no size picked: the shopper is asked for one", ShadowDialog.getLatestDialog().isShowing());

        ((android.view.ViewGroup) skirt.findViewById(R.id.ctc_sizes)).getChildAt(1).performClick();
        list.getChildAt(1).findViewById(R.id.basketButton).performClick();

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.added_to_basket),
                LocalBackend.await(org.robolectric.shadows.ShadowToast::getTextOfLatestToast));
        JsonNode entries = get("carts/" + new AppPreferences(RuntimeEnvironment.getApplication()).getString(GeocodeApi.PREF_GUEST_CART)).path("entries");
        assertEquals(2, entries.size());
        assertEquals("P101", entries.get(1).path("product").path("code").asText());
        assertEquals("M", entries.get(1).path("size").asText());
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
