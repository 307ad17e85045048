package com.galnoto.dorrotro.checkout.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.model.Order;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.moblienumberverification.MobileSession;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.galnoto.dorrotro.myaccount.v1.AccountHost;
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

import java.util.List;

/** The billing page, reached from the basket through the checkout's steps, over the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutBillingActivityTest {

    private CheckoutBillingActivity billing;
    private ActivityController<?> last;

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /** From the app's start, a signed-in shopper's basket: a men's item at 29 and two home items at 35 (HOME50 halves those). */
    @Before
    public void fillBasket() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        assertNotNull(LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity()));
        LoyaltySession.signIn("amira@example.com", "secret1");
        MobileSession.post("carts", "{}");
        MobileSession.post("carts/current", "{\"product\":\"P102\",\"size\":\"M\",\"quantity\":1}");
        MobileSession.post("carts/current", "{\"product\":\"P103\",\"quantity\":2}");
    }

    /** The last page opened stops, as Android stops it when the test leaves (billing stops listening for refused payments). */
    @After
    public void signOut() {
        last.pause().stop();
        ProgressDialogUtils.dismiss();
        LoyaltySession.signOut();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        last = controller;
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static BaseFragment step(BasketAddressPaymentActivity basket) {
        shadowOf(Looper.getMainLooper()).idle();
        return (BaseFragment) basket.getSupportFragmentManager().findFragmentById(R.id.bas_add_payment_fragment_frame_layout);
    }

    /** The basket, once loaded, then delivery: the address step. */
    private BasketAddressPaymentActivity addressStep() throws InterruptedException {
        BasketAddressPaymentActivity basket = open(BasketAddressPaymentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BasketAddressPaymentActivity.class));
        assertNotNull(LocalBackend.await(() -> basket.findViewById(R.id.cart_product_name)));
        basket.switchFragment(step(basket));
        basket.switchFragment(step(basket));
        step(basket);
        return basket;
    }

    /** A tap on the saved address that starts with the text: the host opens billing, which stays open and shows the backend's total. */
    private CheckoutBillingActivity pick(BasketAddressPaymentActivity basket, String address, String total) throws InterruptedException {
        View row = LocalBackend.await(() -> {
            ViewGroup addresses = basket.findViewById(R.id.checkoutAddressList);
            for (int i = 0; addresses != null && i < addresses.getChildCount(); i++) {
                if (texts(addresses.getChildAt(i)).startsWith(address)) {
                    return addresses.getChildAt(i);
                }
            }
            return null;
        });
        row.performClick();
        Intent next = LocalBackend.await(() -> shadowOf(basket).getNextStartedActivity());
        assertEquals(CheckoutBillingActivity.class.getName(), next.getComponent().getClassName());
        billing = open(CheckoutBillingActivity.class, next);
        assertFalse(billing.isFinishing());
        awaitTotal(total);
        return billing;
    }

    private CheckoutBillingActivity proceedToBilling() throws InterruptedException {
        return pick(addressStep(), "Villa 12", "99");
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
    public void theBasketOpensAgainAfterItLoaded() throws InterruptedException {
        for (int visit = 0; visit < 2; visit++) {
            BasketAddressPaymentActivity basket = open(BasketAddressPaymentActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BasketAddressPaymentActivity.class));
            assertNotNull(LocalBackend.await(() -> basket.findViewById(R.id.cart_product_name)));
            assertFalse(basket.isFinishing());
        }
    }

    @Test
    public void anAddedAddressPickedAtTheAddressStepIsDeliveredTo() throws InterruptedException {
        BasketAddressPaymentActivity basket = addressStep();
        ((EditText) basket.findViewById(R.id.checkoutAddressLine1)).setText("Office 7, Tower B");
        ((EditText) basket.findViewById(R.id.checkoutAddressTown)).setText("Sharjah");
        basket.findViewById(R.id.checkoutAddressSave).performClick();
        pick(basket, "Office 7, Tower B, Sharjah", "99");

        assertTrue(texts(billing.findViewById(R.id.addressContainer)).contains("Office 7, Tower B, Sharjah"));
    }

    /** Place order: the payment page posts the order's card form to the gateway. */
    private ThreeDSecureActivity placeOrder() throws InterruptedException {
        billing.findViewById(R.id.placeOrderButton).performClick();
        ShadowActivity.IntentForResult payment = LocalBackend.await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(billing).getNextStartedActivityForResult();
            return started != null && started.requestCode != -1 ? started : null;
        });
        assertEquals(301, payment.requestCode);
        shadowOf(billing).getNextStartedActivity();
        last.pause().stop();
        return Robolectric.buildActivity(ThreeDSecureActivity.class, payment.intent).setup().get();
    }

    @Test
    public void aCardPaymentOpensTheThankYouPageWithThePlacedOrdersPricesAndAddress() throws Exception {
        proceedToBilling();
        ThreeDSecureActivity page = placeOrder();

        Intent thankYou = LocalBackend.await(() -> shadowOf(page).getNextStartedActivity());
        assertEquals(ThankyouPageNewActivity.class.getName(), thankYou.getComponent().getClassName());
        Order order = (Order) thankYou.getSerializableExtra("order");
        assertEquals(3, order.totalItems);
        RecyclerView rows = Robolectric.buildActivity(ThankyouPageNewActivity.class, thankYou).setup().get().findViewById(R.id.rec_thankyou_page);
        LocalBackend.await(() -> rows.getAdapter().getItemCount() > 0 ? true : null);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 4000);
        List<String> shown = AccountHost.texts(rows);
        assertTrue(shown.toString(), shown.toString().contains(order.orderId));
        assertTrue(shown.toString(), shown.contains("Cushion cover × 2 AED 70.00"));
        assertTrue(shown.toString(), shown.contains("Villa 12, Street 4, Dubai"));
    }

    @Test
    public void aDeclinedCardComesBackToBillingWithTheGatewaysMessage() throws Exception {
        MobileSession.post("carts", "{}");
        MobileSession.post("carts/current", "{\"product\":\"P103\",\"quantity\":1}");
        pick(addressStep(), "Villa 12", "35");
        applyVoucher("HOME50");
        awaitTotal("17.5");
        SeekBar points = billing.findViewById(R.id.shukranSeekBar);
        points.setProgress(437);
        shadowOf(points).getOnSeekBarChangeListener().onStopTrackingTouch(points);
        awaitTotal("13.13");
        ThreeDSecureActivity page = placeOrder();

        Intent back = LocalBackend.await(() -> shadowOf(page).getNextStartedActivity());
        BasketAddressPaymentActivity basket = open(BasketAddressPaymentActivity.class, back);
        billing = open(CheckoutBillingActivity.class, shadowOf(basket).getNextStartedActivity());
        assertEquals("Declined by the bank", ((TextView) billing.findViewById(R.id.error_desc)).getText().toString());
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
