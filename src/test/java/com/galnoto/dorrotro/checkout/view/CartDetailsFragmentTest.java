package com.galnoto.dorrotro.checkout.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.moblienumberverification.MobileSession;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in member's basket, opened from the app's start by the basket tab, over the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CartDetailsFragmentTest {

    private BasketAddressPaymentActivity basket;

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /** A skirt in size M at 99 and a cushion cover at 35 (HOME50 halves home items). */
    @Before
    public void openBasket() throws Exception {
        LoyaltySession.signIn("amira@example.com", "secret1");
        MobileSession.post("carts", "{}");
        MobileSession.post("carts/current", "{\"product\":\"P101\",\"size\":\"M\",\"quantity\":1}");
        MobileSession.post("carts/current", "{\"product\":\"P103\",\"quantity\":1}");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class, launch).setup().get();
        Intent next = LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        settle();
        ((BottomNavigationView) launcher.findViewById(R.id.bnvLauncher)).setSelectedItemId(R.id.navigation_basket_dest);
        basket = Robolectric.buildActivity(BasketAddressPaymentActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertNotNull(LocalBackend.await(() -> basket.findViewById(R.id.cart_product_name)));
        settle();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String total() {
        return ((TextView) basket.findViewById(R.id.priceFooter).findViewById(R.id.totalText)).getText().toString();
    }

    @Test
    public void rowsShowPriceAndSizeAndTheQuantityChanges() throws Exception {
        assertEquals("Pleated skirt", ((TextView) basket.findViewById(R.id.cart_product_name)).getText().toString());
        assertEquals("AED 99.00", ((TextView) basket.findViewById(R.id.cart_product_price)).getText().toString());
        assertEquals("M", ((TextView) basket.findViewById(R.id.cart_product_size)).getText().toString());
        View quantity = basket.findViewById(R.id.spinner_checkout_quantity);
        assertTrue(quantity.isShown());

        quantity.performClick();
        settle();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.quantityList);
        options.measure(0, 0);
        options.layout(0, 0, 1000, 2000);
        options.getChildAt(1).performClick();
        assertNotNull(LocalBackend.await(() -> total().contains("233.00") ? true : null));
        assertEquals("2", ((TextView) basket.findViewById(R.id.spinner_checkout_quantity)).getText().toString());
    }

    @Test
    public void voucherFromThePromotionsRowAndPointsWithinTheBalanceLowerTheTotal() throws Exception {
        assertTrue(total(), total().contains("134.00"));
        applyVoucher("NOPE");
        assertNotNull(LocalBackend.await(() -> ((TextView) basket.findViewById(R.id.messageText)).getText().toString()
                .equals("The code NOPE is not valid.") ? true : null));

        applyVoucher("HOME50");
        assertNotNull(LocalBackend.await(() -> total().contains("116.50") ? true : null));

        SeekBar points = basket.findViewById(R.id.shukranSeekBar);
        assertEquals("amira's balance", 1200, points.getMax());
        points.setProgress(1000);
        shadowOf(points).getOnSeekBarChangeListener().onStopTrackingTouch(points);
        assertNotNull(LocalBackend.await(() -> total().contains("106.50") ? true : null));
    }

    private void applyVoucher(String code) throws InterruptedException {
        basket.findViewById(R.id.tvPromoUISelect).performClick();
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_promocode)).setText(code);
        sheet.findViewById(R.id.btn_apply_voucher).performClick();
        settle();
    }

    @Test
    public void theConfiguredConfidenceBannerShowsOnceAndCloses() throws Exception {
        String banner = basket.getString(R.string.cart_confidence_banner);
        assertEquals(1, shown(basket.findViewById(android.R.id.content), banner));

        basket.findViewById(R.id.cartRecycler).findViewById(R.id.btn_cancel_top_banner).performClick();
        settle();
        assertEquals(0, shown(basket.findViewById(android.R.id.content), banner));
    }

    /** How many views on screen show the text. */
    private static int shown(View view, String text) {
        int count = view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += shown(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return count;
    }
}
