package com.galnoto.dorrotro.myaccount.orderdetail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.data.model.AccessTokenModel;
import com.galnoto.dorrotro.myaccount.v1.AccountHost;
import com.galnoto.dorrotro.myaccount.v1.MyAccountActivity;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.AppUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailFragmentsTest {

    /** Signs the user of the stand-in backend in, as the sign-in screen does. */
    public static void signIn(String user, String password) throws Exception {
        ApiConfig.baseUrl = LocalBackend.start();
        AppController app = AppController.getInstance();
        Request signIn = new Request.Builder().url(ApiConfig.baseUrl + "auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", user).add("password", password).build()).build();
        try (Response response = app.getRetrofit().callFactory().newCall(signIn).execute()) {
            AccessTokenModel token = JsonParser.parse(response.body().bytes(), AccessTokenModel.class);
            new AppUtils(app).saveToken(token.getRefresh_token(), token.getAccess_token(), token.getExpires_in(), "false", app);
        }
    }

    /** Opens an account section of MyAccountActivity for an order, as the order list and the order screen do. */
    public static MyAccountActivity open(String section, String orderId) {
        Intent intent = MyAccountActivity.IntentBuilder.createIntent(section, AppController.getInstance());
        intent.putExtra("orderid", orderId);
        return Robolectric.buildActivity(MyAccountActivity.class, intent).setup().get();
    }

    /** The texts of the list's rows once it has some (laid out in full). */
    static List<String> rows(MyAccountActivity activity) throws InterruptedException {
        RecyclerView list = LocalBackend.await(() -> {
            RecyclerView found = activity.findViewById(R.id.rv_order_detail);
            return found != null && found.getAdapter() != null && found.getAdapter().getItemCount() > 0 ? found : null;
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        shown(list, texts);
        return texts;
    }

    /** The texts of the shown text views under the view, in order. */
    static void shown(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            if (((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) shown(((android.view.ViewGroup) view).getChildAt(i), texts);
        }
    }

    static View view(MyAccountActivity activity, int id) {
        return activity.findViewById(R.id.rv_order_detail).getRootView().findViewById(id);
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
    }

    @Test
    public void anOrderOpenedFromTheOrderListShowsAllItsRows() throws Exception {
        signIn("layla@example.com", "secret3");
        MyAccountActivity activity = open("/orderID#", "O3002");

        List<String> texts = rows(activity);

        for (String expected : new String[]{"Order O3002", "Delivered", "AED 128.00", "✓ Delivered", "Tracking ID TRK3002",
                "Pleated skirt (S)", "Cotton tee (L)", "Flat 3, Marina Tower, Dubai", "VISA",
                "************1111", "Sub-total", "AED 128.00", "You earn 128 points with this order", "SH-88007",
                "Return items", "Secure payments: your card details are encrypted"}) {
            assertTrue(expected + " in " + texts, texts.contains(expected));
        }
        assertFalse(texts.contains("Cancel items"));
        view(activity, R.id.btn_track_order).performClick();
        assertEquals("https://track.example/TRK3002", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theReturnButtonOpensTheReturnIntroductionForTheOrder() throws Exception {
        signIn("layla@example.com", "secret3");
        MyAccountActivity activity = open("/orderID#", "O3002");
        rows(activity);

        view(activity, R.id.btn_return_order).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("RETURN_INTRO", next.getStringExtra("activity"));
        assertEquals("O3002", next.getStringExtra("orderid"));
    }

    @Test
    public void aDeliveredConsignmentsBarHasEveryStepDone() throws Exception {
        ConsignmentOrderStatusBar bar = new ConsignmentOrderStatusBar(AppController.getInstance());
        bar.setUpOrderStatusProgressBar("Delivered", false);
        List<String> steps = AccountHost.texts(bar);
        assertEquals(List.of("✓ Placed", "✓ Processing", "✓ Shipped", "✓ Delivered"), steps);
        bar.setUpOrderStatusProgressBar("Placed", true);
        assertEquals(List.of("✓ Placed", "⋯ Processing", "Ready for collection", "Collected"), AccountHost.texts(bar));
    }

    @Test
    public void anOrderWithNoReturnableItemOffersNoReturn() throws Exception {
        signIn("layla@example.com", "secret3");
        List<String> texts = rows(open("/orderID#", "O3004"));

        assertTrue(texts.contains("Cushion cover (ONE)"));
        assertFalse(texts.contains("Return items"));
        assertFalse(texts.contains("Exchange items"));
    }

    @Test
    public void anOrderTheUserDoesNotHaveShowsTheBackendsMessage() throws Exception {
        signIn("amira@example.com", "secret1");
        open("/orderID#", "O9999");

        assertNotNull(LocalBackend.await(ShadowToast::getTextOfLatestToast));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Unknown order"));
    }
}
