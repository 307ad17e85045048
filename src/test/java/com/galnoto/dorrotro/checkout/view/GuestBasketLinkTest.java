package com.galnoto.dorrotro.checkout.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** A guest's basket as the "/cart" link opens it from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class GuestBasketLinkTest {

    private static String baseUrl;

    @BeforeClass
    public static void startBackend() {
        baseUrl = LocalBackend.start();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void guestBasketFromTheCartLinkKeepsTheCartShowsItsRowsAndRemovesOne() throws Exception {
        HttpClient http = HttpClient.newHttpClient();
        String cart = http.send(HttpRequest.newBuilder(URI.create(baseUrl + "carts"))
                .POST(HttpRequest.BodyPublishers.ofString("{}")).build(), HttpResponse.BodyHandlers.ofString()).body();
        String guid = cart.replaceAll("(?s).*\"guid\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        http.send(HttpRequest.newBuilder(URI.create(baseUrl + "carts/" + guid))
                .POST(HttpRequest.BodyPublishers.ofString("{\"product\":\"P102\",\"size\":\"M\",\"quantity\":2}")).build(),
                HttpResponse.BodyHandlers.ofString());
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.putString(GeocodeApi.PREF_GUEST_CART, guid);
        ApiConfig.accessToken = null;

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class, launch).setup().get();
        Intent next = LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next.putExtra("navigationIdentifier", "/cart")).setup().get();
        settle();
        CartDetailsActivity basket = Robolectric.buildActivity(CartDetailsActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        settle();

        assertFalse(basket.isFinishing());
        assertEquals(guid, prefs.getString(GeocodeApi.PREF_GUEST_CART));
        assertEquals("Cotton tee", ((TextView) basket.findViewById(R.id.cart_product_name)).getText().toString());
        assertEquals("2", ((TextView) basket.findViewById(R.id.spinner_checkout_quantity)).getText().toString());

        basket.findViewById(R.id.img_delete_product).performClick();
        settle();
        String after = http.send(HttpRequest.newBuilder(URI.create(baseUrl + "carts/" + guid)).GET().build(),
                HttpResponse.BodyHandlers.ofString()).body();
        assertTrue(after, after.contains("\"entries\":[]"));
    }
}
