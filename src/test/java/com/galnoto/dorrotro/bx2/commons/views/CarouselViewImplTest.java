package com.galnoto.dorrotro.bx2.commons.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.bx2.commons.carousel.CustomerCarouselPresenter;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.bx2.product.view.ProductDetailsActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.parser.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Request;
import okhttp3.Response;

/** The product page's recommendation carousels, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CarouselViewImplTest {

    @BeforeClass
    public static void startBackend() {
        ApiConfig.baseUrl = LocalBackend.start();
    }

    @After
    public void forgetGuestCart() {
        new AppPreferences(RuntimeEnvironment.getApplication()).remove(GeocodeApi.PREF_GUEST_CART);
    }

    /** Opens the app, follows the splash to the launcher and a product link from there; waits for the rail. */
    private static RecyclerView openRail(String code, int carousel) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class, launch).setup().get();
        Intent next = LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity());
        next.putExtra("navigationIdentifier", "/p/" + code);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        Intent page = LocalBackend.await(() -> shadowOf(launcher).getNextStartedActivity());
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class, page).setup().get();
        RecyclerView rail = LocalBackend.await(() -> {
            CarouselViewImpl view = activity.findViewById(carousel);
            RecyclerView list = view == null ? null : view.findViewById(R.id.rvProductList);
            return list != null && list.getAdapter() != null && list.getChildCount() > 0 ? list : null;
        });
        assertNotNull("the rail is filled", rail);
        return rail;
    }

    private static String name(RecyclerView rail, int position) {
        return ((TextView) rail.getChildAt(position).findViewById(R.id.textProductName)).getText().toString();
    }

    @Test
    public void youMayLikeShowsTheCategorysProductsAndOpensOne() throws Exception {
        RecyclerView rail = openRail("P100", R.id.carousel_you_may_like);
        assertEquals(1, rail.getAdapter().getItemCount());
        assertEquals("Cotton tee", name(rail, 0));

        rail.getChildAt(0).findViewById(R.id.imageProduct).performClick();

        Intent product = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("P102", product.getStringExtra("argument_product_id"));
    }

    @Test
    public void anIndianShoppersRailLoadsTheCustomersRecommendations() throws Exception {
        // India picked in App settings, as the app starts again after it
        new AppPreferences(RuntimeEnvironment.getApplication()).putString(AppConfig.PREF_COUNTRY, "in");
        AppConfig.country = "in";
        try {
            RecyclerView rail = openRail("P100", R.id.carousel_you_may_like);
            assertEquals("Cotton tee", name(rail, 0));
            android.view.View carousel = rail;
            while (!(carousel instanceof CarouselViewImpl)) {
                carousel = (android.view.View) carousel.getParent();
            }
            assertTrue(((CarouselViewImpl) carousel).presenter instanceof CustomerCarouselPresenter);
        } finally {
            new AppPreferences(RuntimeEnvironment.getApplication()).removeKey(AppConfig.PREF_COUNTRY);
            AppConfig.country = "ae";
            AppConfig.customerRecommendationEnabled = false;
        }
    }

    @Test
    public void completeTheCollectionAddsAnItemsSizeInStockToTheBasket() throws Exception {
        RecyclerView rail = openRail("P100", R.id.carousel_complete_collection);
        assertEquals(2, rail.getAdapter().getItemCount());
        assertEquals("Pleated skirt", name(rail, 0));

        rail.getChildAt(0).findViewById(R.id.textAddToBasket).performClick();

        String guid = LocalBackend.await(() -> {
            String cart = new AppPreferences(RuntimeEnvironment.getApplication()).getString(GeocodeApi.PREF_GUEST_CART);
            return cart.isEmpty() ? null : cart;
        });
        JsonNode entry = LocalBackend.await(() -> {
            JsonNode first = get("carts/" + guid).path("entries").get(0);
            return first == null || first.isMissingNode() ? null : first;
        });
        assertEquals("P101", entry.path("product").path("code").asText());
        assertEquals("S", entry.path("size").asText());
    }

    private static JsonNode get(String path) {
        Request request = new Request.Builder().url(ApiConfig.baseUrl + path).build();
        try (Response response = AppController.getInstance().getRetrofit().callFactory().newCall(request).execute()) {
            return JsonParser.getMapper().readTree(response.body().string());
        } catch (Exception e) {
            return null;
        }
    }
}
