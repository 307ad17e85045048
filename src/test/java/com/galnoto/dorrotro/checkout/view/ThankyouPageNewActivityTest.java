package com.galnoto.dorrotro.checkout.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.model.Order;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.data.model.AccessTokenModel;
import com.galnoto.dorrotro.myaccount.v1.AccountHost;
import com.galnoto.dorrotro.parser.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The in-store thank-you page: the placed order from the backend, polled until its tags are off. */
@RunWith(RobolectricTestRunner.class)
public class ThankyouPageNewActivityTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
    }

    private static void signIn(String email, String password, boolean newAccount) throws Exception {
        if (newAccount) {
            String body = "{\"email\":\"" + email + "\",\"password\":\"" + password + "\",\"firstName\":\"Noor\",\"lastName\":\"Haddad\"}";
            Request signUp = new Request.Builder().url(ApiConfig.baseUrl + "users")
                    .post(RequestBody.create(body, MediaType.get("application/json"))).build();
            AppController.getInstance().getRetrofit().callFactory().newCall(signUp).execute().close();
        }
        Request signIn = new Request.Builder().url(ApiConfig.baseUrl + "auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", email).add("password", password).build()).build();
        try (Response response = AppController.getInstance().getRetrofit().callFactory().newCall(signIn).execute()) {
            ApiConfig.accessToken = JsonParser.parse(response.body().bytes(), AccessTokenModel.class).getAccess_token();
        }
    }

    private static ApiResponse call(Consumer<ApiResponseListener> request) throws InterruptedException {
        AtomicReference<ApiResponse> answer = new AtomicReference<>();
        request.accept(new ApiResponseListener() {
            @Override
            public void onApiResponse(ApiResponse apiResponse) {
                answer.set(apiResponse);
            }
        });
        return LocalBackend.await(answer::get);
    }

    private static ThankyouPageNewActivity open(String orderCode) {
        Order order = new Order();
        order.orderId = orderCode;
        Intent intent = new Intent(AppController.getInstance(), ThankyouPageNewActivity.class).putExtra("order", order);
        return Robolectric.buildActivity(ThankyouPageNewActivity.class, intent).setup().get();
    }

    private static List<String> rows(ThankyouPageNewActivity page) throws InterruptedException {
        RecyclerView list = page.findViewById(R.id.rec_thankyou_page);
        LocalBackend.await(() -> list.getAdapter().getItemCount() > 0 ? true : null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return AccountHost.texts(list);
    }

    @Test
    public void aDetaggedOrderShowsItsConfirmationAndLeadsHome() throws Exception {
        signIn("amira@example.com", "secret1", false);
        ThankyouPageNewActivity page = open("O0999");

        List<String> rows = rows(page);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llOrderComfirm).getVisibility());
        assertEquals("Order ID:O0999", ((TextView) page.findViewById(R.id.textorderNo)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.textAmountAndQty)).getText().toString().startsWith("1 Item    |    "));
        assertTrue(((TextView) page.findViewById(R.id.textAmountAndQty)).getText().toString().contains("99"));
        assertTrue(rows.toString(), String.join(" ", rows).contains("O0999"));

        page.findViewById(R.id.textContinue).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPlacedOrderIsPolledUntilTheStoreHasTakenItsTagsOff() throws Exception {
        signIn("noor.tq@example.com", "secret7", true);
        call(GeocodeApi::createCart);
        call(l -> GeocodeApi.addToCart(l, "P101", "M", 2));
        ApiResponse paid = call(l -> GeocodeApi.processPaymentResponse(AppController.getInstance(), l,
                "https://pay.example/return?status=success"));
        String code = paid.body.path("order").path("code").asText();

        ThankyouPageNewActivity page = open(code);
        List<String> rows = rows(page);
        assertTrue(rows.toString(), rows.contains("Placed"));
        assertEquals(View.GONE, page.findViewById(R.id.llOrderComfirm).getVisibility());

        // The store's gate takes the tags off: the order is handed over.
        call(l -> GeocodeApi.postOrderData(l, null, "status", null, code, "\"DELIVERED\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.orderStatusPollInterval));
        LocalBackend.await(() -> page.findViewById(R.id.llOrderComfirm).getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llOrderComfirm).getVisibility());
        assertEquals("2 Items    |    " + AppConfig.formatPrice(String.valueOf(paid.body.path("order").path("total").asDouble())),
                ((TextView) page.findViewById(R.id.textAmountAndQty)).getText().toString());
    }
}
