package com.galnoto.dorrotro.bx2.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity;
import com.galnoto.dorrotro.bx2.max.algolia.categories.View.MaxAndLifestyleCategoryFragment;
import com.galnoto.dorrotro.bx2.max.algolia.categories.View.MaxAndLifestyleCategoryFragmentTest;
import com.galnoto.dorrotro.bx2.instore.InstoreAndSelfCheckout;
import com.galnoto.dorrotro.checkout.view.CartDetailsFragment;
import com.galnoto.dorrotro.clickcollect.storeselection.view.ClickCollectStoreMapActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.moblienumberverification.MobileSession;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.myaccount.favourite.FavouriteFragment;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Jobs of the launcher shell's tabs, home rows and toolbar, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LauncherShellJobsTest {

    private static String baseUrl;

    @BeforeClass
    public static void startBackend() {
        baseUrl = LocalBackend.start();
    }

    @After
    public void restore() {
        ApiConfig.baseUrl = baseUrl;
        LoyaltySession.signOut();
    }

    /** The launcher intent the splash hands on, as Android would start it. */
    private static Intent launcherIntent() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class, launch).setup().get();
        return LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity());
    }

    private static ActivityController<LauncherActivity> open(Intent intent) throws InterruptedException {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup();
        settle();
        return launcher;
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View rowTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tvComponentTitle);
            if (text != null && text.getText().toString().startsWith(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvComponentTitle)).getText().toString());
        }
        return titles;
    }

    private static RecyclerView homeList(LauncherActivity launcher) {
        RecyclerView list = launcher.findViewById(R.id.recyclerViewHomeCommon);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void basketTabOpensTheBasketUnderItsOwnToolbar() throws InterruptedException {
        LauncherActivity launcher = open(launcherIntent()).get();
        ((BottomNavigationView) launcher.findViewById(R.id.bnvLauncher)).setSelectedItemId(R.id.navigation_basket_dest);
        Intent basket = shadowOf(launcher).getNextStartedActivity();

        BasketAddressPaymentActivity screen = Robolectric.buildActivity(BasketAddressPaymentActivity.class, basket).setup().get();
        assertNotNull(screen.getSupportActionBar());
    }

    @Test
    public void instoreTabOpensTheInstorePageWhichLeadsToTheInstoreBasketAndItsPickUpStep() throws Exception {
        LoyaltySession.signIn("amira@example.com", "secret1");
        MobileSession.post("carts", "{}");
        MobileSession.post("carts/current", "{\"product\":\"P103\",\"quantity\":1}");
        LauncherActivity launcher = open(launcherIntent()).get();
        ((BottomNavigationView) launcher.findViewById(R.id.bnvLauncher)).setSelectedItemId(R.id.navigation_instore_dest);
        settle();
        Intent instore = shadowOf(launcher).getNextStartedActivity();
        assertEquals(InstoreAndSelfCheckout.class.getName(), instore.getComponent().getClassName());

        InstoreAndSelfCheckout page = Robolectric.buildActivity(InstoreAndSelfCheckout.class, instore).setup().get();
        ViewGroup content = page.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        Button basket = (Button) layout.getChildAt(layout.getChildCount() - 1);
        assertEquals(page.getString(R.string.instore_basket), basket.getText().toString());
        basket.performClick();
        Intent cart = shadowOf(page).getNextStartedActivity();
        assertEquals(BasketAddressPaymentActivity.class.getName(), cart.getComponent().getClassName());
        assertTrue(cart.getBooleanExtra("isInstoreCart", false));

        // the number under an item's barcode finds the item
        ((EditText) layout.getChildAt(0)).setText("103");
        layout.getChildAt(1).performClick();
        LauncherActivity search = open(shadowOf(page).getNextStartedActivity()).get();
        MaxAndLifestyleCategoryFragment list = MaxAndLifestyleCategoryFragmentTest.list(search);
        assertEquals(List.of("Cushion cover"), MaxAndLifestyleCategoryFragmentTest.products(list, 1));

        BasketAddressPaymentActivity instoreBasket = Robolectric.buildActivity(BasketAddressPaymentActivity.class, cart).setup().get();
        settle();
        instoreBasket.findViewById(R.id.checkoutNowButton).performClick();
        Intent map = LocalBackend.await(() -> {
            Intent next = shadowOf(instoreBasket).getNextStartedActivity();
            while (next != null && next.getComponent() == null) next = shadowOf(instoreBasket).getNextStartedActivity();
            return next;
        });
        assertEquals(ClickCollectStoreMapActivity.class.getName(), map.getComponent().getClassName());

        // Up on the map: back to the basket step, as Back goes
        shadowOf(instoreBasket).receiveResult(map, Activity.RESULT_CANCELED, new Intent());
        settle();
        assertTrue(instoreBasket.getSupportFragmentManager().findFragmentById(R.id.bas_add_payment_fragment_frame_layout) instanceof CartDetailsFragment);
    }

    /** A signed-in shopper's rows filled by their own answers (basket, live order, the segment's title and banner) show once each and stay filled when the next page comes. */
    @Test
    public void filledRowsShowOnceAndStayWithTheNextPageAndTheBasketRowOpensTheBasket() throws Exception {
        LoyaltySession.signIn("amira@example.com", "secret1");
        MobileSession.post("carts", "{}");
        MobileSession.post("carts/current", "{\"product\":\"P101\",\"size\":\"M\",\"quantity\":1}");
        MobileSession.post("carts/current", "{\"product\":\"P103\",\"quantity\":1}");
        LauncherActivity launcher = open(launcherIntent()).get();
        List<String> rows = List.of("New season", "2 in your basket: AED 134.00", "Order O1002: SHIPPED", "For you, Amira",
                "For you, Amira", "Find a store", "Cushion cover");
        LocalBackend.await(() -> titles(homeList(launcher)).equals(rows) ? true : null);
        settle();
        assertEquals(rows, titles(homeList(launcher)));

        rowTitled(homeList(launcher), "2 in your basket").performClick();
        Intent basket = shadowOf(launcher).getNextStartedActivity();
        assertEquals(BasketAddressPaymentActivity.class.getName(), basket.getComponent().getClassName());
    }

    @Test
    public void aNewerOptionalVersionIsOfferedOnTheLauncherAfterAPlainStart() throws Exception {
        LocalBackend.freshProcess();
        LocalBackend.offerRelease("13.2");
        try {
            LauncherActivity launcher = open(launcherIntent()).get();

            Dialog prompt = LocalBackend.await(() -> ShadowDialog.getLatestDialog());
            assertNotNull(prompt);
            assertTrue(prompt.isShowing());
            Context owner = prompt.getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            assertSame(launcher, owner);
        } finally {
            LocalBackend.offerRelease(null);
        }
    }

    @Test
    public void homeThatFailsToLoadShowsNoInternetAndRetryLoadsIt() throws InterruptedException {
        Intent intent = launcherIntent();
        ApiConfig.baseUrl = "http://127.0.0.1:9/";
        LauncherActivity launcher = open(intent).get();
        View tryAgain = launcher.findViewById(R.id.noInternetTryAgain);
        assertNotNull(tryAgain);

        ApiConfig.baseUrl = baseUrl;
        tryAgain.performClick();
        settle();
        assertTrue(LocalBackend.await(() -> homeList(launcher).getChildCount() > 0 ? true : null));
        assertEquals(null, launcher.findViewById(R.id.noInternetTryAgain));
    }

    @Test
    public void favouritesLinkOpensFavouritesUnderTheToolbarMenuTheyHide() throws Exception {
        LoyaltySession.signIn("omar@example.com", "secret2");
        new AppPreferences(RuntimeEnvironment.getApplication()).putBoolean("LOGIN", true);
        Intent intent = launcherIntent().putExtra("navigationIdentifier", "/favorite");
        LauncherActivity launcher = open(intent).get();

        Toolbar toolbar = launcher.findViewById(R.id.collapsing_toolbar);
        assertNotNull(toolbar);
        assertEquals(6, toolbar.getMenu().size());
        assertFalse(toolbar.getMenu().findItem(R.id.basket).isVisible());
        assertTrue(launcher.getSupportFragmentManager().findFragmentById(R.id.bx2_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof FavouriteFragment);
    }
}
