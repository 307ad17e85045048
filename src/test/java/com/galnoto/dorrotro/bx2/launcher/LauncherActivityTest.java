package com.galnoto.dorrotro.bx2.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.tutorial.view.TutorialActivity;
import com.galnoto.dorrotro.utils.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** The launcher shell, each job run from the app's start (launcher intent, splash, launcher). */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private static String baseUrl;

    @BeforeClass
    public static void startBackend() {
        baseUrl = LocalBackend.start();
    }

    /** Opens the app as Android would and follows the splash to the launcher, with extras added to its intent. */
    private static LauncherActivity openApp(Intent extras) throws InterruptedException {
        LauncherActivity launcher = startLauncher(extras);
        settle();
        return launcher;
    }

    /** As openApp, without waiting for the home page. */
    private static LauncherActivity startLauncher(Intent extras) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        new AppPreferences(context).putBoolean(TutorialActivity.PREF_TUTORIAL_SEEN, true);
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class, launch).setup().get();
        Intent next = LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        if (extras != null) {
            next.putExtras(extras);
        }
        return Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static NavController nav(LauncherActivity launcher) {
        return ((NavHostFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.bx2_nav_host_fragment)).getNavController();
    }

    private static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void homeTabShowsTheBackendsComponents() throws InterruptedException {
        LauncherActivity launcher = openApp(null);

        assertEquals(R.id.navigation_homepage_common_dest, nav(launcher).getCurrentDestination().getId());
        String shown = text(launcher.getWindow().getDecorView());
        assertTrue(shown, shown.contains("New season"));
        assertTrue(shown, shown.contains("Your basket"));
    }

    @Test
    public void theHomesSecondPageShowsAgainWhenTheHomeTabIsBack() throws InterruptedException {
        LauncherActivity launcher = openApp(null);
        BottomNavigationView tabs = launcher.findViewById(R.id.bnvLauncher);
        tabs.setSelectedItemId(R.id.navigation_explore_dest);
        settle();
        tabs.setSelectedItemId(R.id.navigation_homepage_common_dest);
        settle();

        String shown = text(launcher.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Cushion cover"));
    }

    @Test
    public void arabicReadersGetTheArabicTitles() throws InterruptedException {
        com.galnoto.dorrotro.utils.LocaleUtils.setLanguage(RuntimeEnvironment.getApplication(), "ar", false);
        LauncherActivity launcher = openApp(null);

        String shown = text(launcher.getWindow().getDecorView());
        assertTrue(shown, shown.contains("موسم جديد"));
        assertFalse(shown, shown.contains("New season"));
    }

    @Test
    public void bottomTabsOpenTheirDestinationsAndBasketOpensCheckout() throws InterruptedException {
        LauncherActivity launcher = openApp(null);
        BottomNavigationView tabs = launcher.findViewById(R.id.bnvLauncher);

        tabs.setSelectedItemId(R.id.navigation_explore_dest);
        settle();
        assertEquals(R.id.navigation_explore_dest, nav(launcher).getCurrentDestination().getId());
        tabs.setSelectedItemId(R.id.navigation_account_dest);
        settle();
        assertEquals(R.id.navigation_account_dest, nav(launcher).getCurrentDestination().getId());
        assertTrue(tabs.getMenu().findItem(R.id.navigation_account_dest).isChecked());

        tabs.setSelectedItemId(R.id.navigation_basket_dest);
        Intent basket = shadowOf(launcher).getNextStartedActivity();
        assertEquals(BasketAddressPaymentActivity.class.getName(), basket.getComponent().getClassName());
        assertEquals(R.id.navigation_account_dest, nav(launcher).getCurrentDestination().getId());
    }

    @Test
    public void aTabOpenedBeforeTheHomePageArrivesStaysAndHomeLoadsOnReturn() throws InterruptedException {
        AppSettings.Companion.getNamedLists().remove("uberhomepage");
        LauncherActivity launcher = startLauncher(null);
        BottomNavigationView tabs = launcher.findViewById(R.id.bnvLauncher);

        tabs.setSelectedItemId(R.id.navigation_account_dest);
        assertNotNull("the home page answered", LocalBackend.await(() -> AppSettings.Companion.getNamedLists().get("uberhomepage")));
        assertEquals(R.id.navigation_account_dest, nav(launcher).getCurrentDestination().getId());

        tabs.setSelectedItemId(R.id.navigation_homepage_common_dest);
        assertNotNull(LocalBackend.await(() -> {
            RecyclerView home = launcher.findViewById(R.id.recyclerViewHomeCommon);
            return home != null && home.getAdapter() != null && home.getAdapter().getItemCount() > 0 ? home : null;
        }));
    }

    @Test
    public void searchOnTheHomeTabOpensTheSearchPage() throws InterruptedException {
        LauncherActivity launcher = openApp(null);

        launcher.findViewById(R.id.ivSearch).performClick();
        settle();

        int search = nav(launcher).getCurrentDestination().getId();
        assertTrue(search == R.id.navigation_search_dest || search == R.id.navigation_search_dest_bxd);
    }

    @Test
    public void theExploreTabsMicrophoneStartsVoiceSearch() throws InterruptedException {
        LauncherActivity launcher = openApp(null);
        ((BottomNavigationView) launcher.findViewById(R.id.bnvLauncher)).setSelectedItemId(R.id.navigation_explore_dest);
        settle();

        launcher.findViewById(R.id.item_explore_search).findViewById(R.id.image_item_search).performClick();
        settle();

        assertEquals(R.id.navigation_search_dest, nav(launcher).getCurrentDestination().getId());
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void pushLinkOpensItsScreen() throws InterruptedException {
        Intent push = new Intent().putExtra("navigationIdentifier", "/textSearch?q=shirt");
        LauncherActivity launcher = openApp(push);

        assertEquals(R.id.navigation_search_dest, nav(launcher).getCurrentDestination().getId());
        assertNull("the link is followed once", launcher.getIntent().getStringExtra("navigationIdentifier"));
    }

    @Test
    public void basketBadgeShowsTheUnitsOfTheBackendsCart() throws Exception {
        HttpClient http = HttpClient.newHttpClient();
        String cart = http.send(HttpRequest.newBuilder(URI.create(baseUrl + "carts"))
                .POST(HttpRequest.BodyPublishers.ofString("{}")).build(), HttpResponse.BodyHandlers.ofString()).body();
        String guid = cart.replaceAll("(?s).*\"guid\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        http.send(HttpRequest.newBuilder(URI.create(baseUrl + "carts/" + guid))
                .POST(HttpRequest.BodyPublishers.ofString("{\"product\":\"P102\",\"size\":\"M\",\"quantity\":3}")).build(),
                HttpResponse.BodyHandlers.ofString());
        new AppPreferences(RuntimeEnvironment.getApplication()).putString(GeocodeApi.PREF_GUEST_CART, guid);
        ApiConfig.accessToken = null;

        LauncherActivity launcher = openApp(null);

        TextView badge = launcher.findViewById(R.id.basket_badge);
        assertNotNull(badge);
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void logoutClearsTheSession() throws InterruptedException {
        // Android creates the manifest's providers before the app; Robolectric leaves it to the test.
        Robolectric.buildContentProvider(com.facebook.internal.FacebookInitProvider.class).create();
        LauncherActivity launcher = openApp(null);
        AppPreferences preferences = new AppPreferences(AppController.getInstance());
        new AppUtils(launcher).saveToken("refresh-1", "access-1", 3600, "false", launcher);
        preferences.putBoolean("LOGIN", true);

        launcher.clearUserSession();

        assertFalse(preferences.getBoolean("LOGIN"));
        assertNull(ApiConfig.accessToken);
        assertEquals("", preferences.getString(ApiConfig.PREF_ACCESS_TOKEN));
    }

    @Test
    public void aTokenTheLauncherStoresGoesWithTheRequests() throws InterruptedException {
        LauncherActivity launcher = openApp(null);
        com.galnoto.dorrotro.data.model.AccessTokenModel token = new com.galnoto.dorrotro.data.model.AccessTokenModel();
        token.setAccess_token("access-2");
        token.setExpires_in(600);

        launcher.storeAccessToken(token);

        AppPreferences preferences = new AppPreferences(AppController.getInstance());
        assertEquals("access-2", ApiConfig.accessToken);
        assertEquals("access-2", preferences.getString(ApiConfig.PREF_ACCESS_TOKEN));
        assertEquals("false", preferences.getString("FAVORITE_STATUS"));
        ApiConfig.accessToken = null;
    }

    @Test
    public void inAppUpdateCheckFindsNoUpdateAndStaysHome() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        new AppPreferences(context).putBoolean(TutorialActivity.PREF_TUTORIAL_SEEN, true);
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class, launch).setup().get();
        Intent next = LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity());
        AppConfig.isInAppUpdateEnabled = true;

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        settle();

        for (Intent started = shadowOf(launcher).getNextStartedActivity(); started != null;
             started = shadowOf(launcher).getNextStartedActivity()) {
            assertEquals("no update flow is started", context.getPackageName(), started.getComponent().getPackageName());
        }
        assertFalse(launcher.isFinishing());
        assertEquals(R.id.navigation_homepage_common_dest, nav(launcher).getCurrentDestination().getId());
        AppConfig.isInAppUpdateEnabled = false;
    }
}
