package com.galnoto.dorrotro.checkout.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.moblienumberverification.MobileSession;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.ProgressDialogUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The billing page, reached from the basket through the checkout's steps, over the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutBillingActivityTest {

    private CheckoutBillingActivity billing;

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /** A signed-in shopper's basket: a men's item at 29 and two home items at 35 (HOME50 halves those). */
    @Before
    public void fillBasket() throws Exception {
        LoyaltySession.signIn("amira@example.com", "secret1");
        MobileSession.post("carts", "{}");
        MobileSession.post("carts/current", "{\"product\":\"P102\",\"size\":\"M\",\"quantity\":1}");
        MobileSession.post("carts/current", "{\"product\":\"P103\",\"quantity\":2}");
    }

    @After
    public void signOut() {
        ProgressDialogUtils.dismiss();
        LoyaltySession.signOut();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        new AppUtils(controller.get()).saveFlag(controller.get(), "false");
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static BaseFragment step(BasketAddressPaymentActivity basket) {
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseFragment) basket.getSupportFragmentManager().findFragmentById(R.id.bas_add_payment_fragment_frame_layout);
    }

    /** Basket, delivery, then a tap on the saved address: the host opens billing, which shows the backend's total. */
    private CheckoutBillingActivity proceedToBilling() throws InterruptedException {
        BasketAddressPaymentActivity basket = open(BasketAddressPaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BasketAddressPaymentActivity.class));
        basket.switchFragment(step(basket));
        basket.switchFragment(step(basket));
        View address = LocalBackend.await(() -> {
            ViewGroup addresses = basket.findViewById(R.id.checkoutAddressList);
            return addresses != null && texts(addresses).startsWith("Villa 12") ? addresses.getChildAt(0) : null;
        });
        address.performClick();
        Intent next = shadowOf(basket).getNextStartedActivity();
        assertEquals(CheckoutBillingActivity.class.getName(), next.getComponent().getClassName());
        billing = open(CheckoutBillingActivity.class, next);
        awaitTotal("99");
        return billing;
    }

    private void awaitTotal(String total) throws InterruptedException {
        TextView value = billing.findViewById(R.id.totalValue);
        assertNotNull("total " + total + ", shown " + value.getText(),
                LocalBackend.await(() -> value.getText().toString().contains(total) ? true : null));
    }

    private void applyVoucher(String code) {
        billing.findViewById(R.id.txt_promo_apply).performClick();
        ((EditText) billing.findViewById(R.id.edittext_promo_code)).setText(code);
        billing.findViewById(R.id.btn_apply_voucher).performClick();
    }

    @Test
    public void proceedsToBillingWithTheAddressAndShippingSpeed() throws InterruptedException {
        proceedToBilling();

        assertTrue(texts(billing.findViewById(R.id.addressContainer)).contains("Villa 12, Street 4, Dubai"));
        assertTrue(texts(billing.findViewById(R.id.shippingSpeedContainer)).contains("Standard delivery"));
    }

    @Test
    public void voucherPointsAndGiftCardLowerTheTotal() throws InterruptedException {
        proceedToBilling();

        applyVoucher("NOPE");
        AlertDialog refused = refusal();
        assertTrue(((TextView) refused.findViewById(android.R.id.message)).getText().toString().contains("not valid"));
        awaitTotal("99");

        applyVoucher("HOME50");
        awaitTotal("64");

        SeekBar points = billing.findViewById(R.id.shukranSeekBar);
        points.setProgress(1000);
        shadowOf(points).getOnSeekBarChangeListener().onStopTrackingTouch(points);
        awaitTotal("54");

        billing.findViewById(R.id.txt_gift_card_apply).performClick();
        ((EditText) billing.findViewById(R.id.gift_card_number)).setText("6001220000001001");
        ((EditText) billing.findViewById(R.id.gift_card_pin_number)).setText("123456");
        billing.findViewById(R.id.btn_apply_gift_card).performClick();
        awaitTotal("0");
        assertTrue(texts(billing.findViewById(R.id.giftCardView)).contains("6001220000001001"));
    }

    @Test
    public void placingTheOrderOpensItsPayment() throws InterruptedException {
        proceedToBilling();

        billing.findViewById(R.id.placeOrderButton).performClick();
        ShadowActivity.IntentForResult payment = LocalBackend.await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(billing).getNextStartedActivityForResult();
            return started != null && started.requestCode != -1 ? started : null;
        });
        assertEquals(ThreeDSecureActivity.class.getName(), payment.intent.getComponent().getClassName());
        assertEquals(301, payment.requestCode);
        assertTrue(payment.intent.getStringExtra("myurl").endsWith("payments/gateway"));
    }

    @Test
    public void aRemovedVoucherGivesBackItsDiscountAndAnEmptiedBasketIsNotOrdered() throws Exception {
        proceedToBilling();
        applyVoucher("HOME50");
        awaitTotal("64");
        billing.findViewById(R.id.img_delete_promo).performClick();
        awaitTotal("99");

        MobileSession.post("carts", "{}");
        billing.findViewById(R.id.placeOrderButton).performClick();
        AlertDialog refused = refusal();
        assertTrue(((TextView) refused.findViewById(android.R.id.message)).getText().toString().contains("empty"));
        assertNull(shadowOf(billing).getNextStartedActivity());
        assertTrue(billing.findViewById(R.id.placeOrderButton).isEnabled());
    }

    /** The error dialog the page shows (not its progress dialog). */
    private static AlertDialog refusal() throws InterruptedException {
        return LocalBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
