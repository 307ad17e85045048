package com.galnoto.dorrotro.checkout.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.model.Order;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity;
import com.galnoto.dorrotro.data.model.AccessTokenModel;
import com.galnoto.dorrotro.parser.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The payment page that billing opens for a placed order: card (3-D Secure page), UPI and Paytm. */
@RunWith(RobolectricTestRunner.class)
public class ThreeDSecureActivityTest {

    private static String base;
    private static int accounts;

    @BeforeClass
    public static void startBackend() {
        base = LocalBackend.start();
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
    }

    /** A new shopper with one item in the basket; the basket's total. */
    private static String basket() throws Exception {
        String email = "pay" + (++accounts) + "." + System.nanoTime() + "@example.com";
        String body = "{\"email\":\"" + email + "\",\"password\":\"secret9\",\"firstName\":\"Lina\",\"lastName\":\"Saleh\"}";
        AppController.getInstance().getRetrofit().callFactory().newCall(new Request.Builder().url(base + "users")
                .post(RequestBody.create(body, MediaType.get("application/json"))).build()).execute().close();
        Request signIn = new Request.Builder().url(base + "auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", email).add("password", "secret9").build()).build();
        try (Response response = AppController.getInstance().getRetrofit().callFactory().newCall(signIn).execute()) {
            ApiConfig.accessToken = JsonParser.parse(response.body().bytes(), AccessTokenModel.class).getAccess_token();
        }
        call(GeocodeApi::createCart);
        return call(l -> GeocodeApi.addToCart(l, "P101", "M", 1)).body.path("totalPrice").asText();
    }

    private static ApiResponse call(java.util.function.Consumer<ApiResponseListener> request) throws InterruptedException {
        AtomicReference<ApiResponse> answer = new AtomicReference<>();
        request.accept(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse apiResponse) {
                answer.set(apiResponse);
            }
        });
        return LocalBackend.await(answer::get);
    }

    /** Opens the page with the extras billing's openThreeDSecure sends, and more where given. */
    private static ThreeDSecureActivity pay(String provider, String html, Intent extras) {
        Intent intent = new Intent(AppController.getInstance(), ThreeDSecureActivity.class)
                .putExtra("myhtml", html).putExtra("myurl", base + "payments/gateway")
                .putExtra("paymentProvider", provider).putExtra("optimised", html.startsWith("{"))
                .putExtra("isOTPRequiredForOrder", false).putExtras(extras);
        return Robolectric.buildActivity(ThreeDSecureActivity.class, intent).setup().get();
    }

    private static String cardForm(String amount) {
        String back = base + "en/payments/processPaymentResponse";
        return "<form name=\"redirect\" action=\"" + base + "payments/gateway\" method=\"post\">"
                + "<input type=\"hidden\" name=\"key\" value=\"mk1\"><input type=\"hidden\" name=\"txnid\" value=\"T1\">"
                + "<input type=\"hidden\" name=\"amount\" value=\"" + amount + "\"><input type=\"hidden\" name=\"pg\" value=\"CC\">"
                + "<input type=\"hidden\" name=\"surl\" value=\"" + back + "\"><input type=\"hidden\" name=\"furl\" value=\"" + back + "\">"
                + "</form>";
    }

    private static String paytmOrder(String amount) {
        return "{\"orderId\":\"PT7\",\"mid\":\"M1\",\"txnToken\":\"tk\",\"amount\":\"" + amount + "\",\"surl\":\"" + base
                + "paytm/back\",\"auth_txn_url\":\"" + base + "paytm\",\"clientId\":\"c1\"}";
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        return LocalBackend.await(() -> shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aCardPaidOnTheSecurePageOpensTheThankYouPageWithTheBackendsOrder() throws Exception {
        ThreeDSecureActivity page = pay("PayU", cardForm(basket()), new Intent());

        Intent thankYou = nextStarted(page);
        assertEquals(ThankyouPageNewActivity.class.getName(), thankYou.getComponent().getClassName());
        Order order = (Order) thankYou.getSerializableExtra("order");
        ApiResponse history = call(l -> GeocodeApi.fetchOrderHistory(l, "ONLINE", 1, ""));
        assertTrue(history.body.toString(), history.body.toString().contains(order.orderId));
        assertEquals(1, order.totalItems);
    }

    @Test
    public void aUpiPaymentInTheUpiAppComesBackPaid() throws Exception {
        String upi = "{\"key\":\"mk1\",\"txnid\":\"U1\",\"amount\":\"" + basket() + "\",\"pg\":\"UPI\",\"surl\":\"" + base
                + "upi/back\",\"furl\":\"" + base + "upi/back\"}";
        ThreeDSecureActivity page = pay("PayU", upi, new Intent().putExtra("isIntentFlow", true).putExtra("packageName", "in.upi.app"));

        LocalBackend.await(() -> page.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getStringExtra("result").contains("\"approved\":true"));
    }

    @Test
    public void aPaytmPaymentComesBackWithPaytmsSuccess() throws Exception {
        ThreeDSecureActivity page = pay("paytm", paytmOrder(basket()), new Intent().putExtra("isPayTMPayment", true));

        LocalBackend.await(() -> page.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getStringExtra("result").contains("TXN_SUCCESS"));
    }

    @Test
    public void aDeclinedCardOrPaytmPaymentGoesBackToThePaymentStep() throws Exception {
        basket();
        for (boolean card : new boolean[]{true, false}) {
            ThreeDSecureActivity page = card ? pay("PayU", cardForm("13.13"), new Intent())
                    : pay("paytm", paytmOrder("13.13"), new Intent().putExtra("isPayTMPayment", true));
            Intent back = nextStarted(page);
            assertEquals(BasketAddressPaymentActivity.class.getName(), back.getComponent().getClassName());
            assertEquals("payments", back.getStringExtra("tofragment"));
            assertTrue(page.isFinishing());
            assertEquals(page.getString(R.string.toast_payment_failed), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(1, call(GeocodeApi::fetchCart).body.path("totalUnitCount").asInt());
    }
}
