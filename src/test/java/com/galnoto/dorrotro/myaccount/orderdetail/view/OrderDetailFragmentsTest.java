package com.galnoto.dorrotro.myaccount.orderdetail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.data.model.AccessTokenModel;
import com.galnoto.dorrotro.myaccount.v1.AccountHost;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailFragmentsTest {

    private AccountHost host;

    @Before
    public void signIn() throws Exception {
        ApiConfig.baseUrl = LocalBackend.start();
        AppController app = AppController.getInstance();
        Request signIn = new Request.Builder().url(ApiConfig.baseUrl + "auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", "amira@example.com").add("password", "secret1").build()).build();
        try (Response response = app.getRetrofit().callFactory().newCall(signIn).execute()) {
            AccessTokenModel token = JsonParser.parse(response.body().bytes(), AccessTokenModel.class);
            new AppUtils(app).saveToken(token.getRefresh_token(), token.getAccess_token(), token.getExpires_in(), "false", app);
        }
        host = Robolectric.buildActivity(AccountHost.class).setup().get();
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
    }

    @Test
    public void showsTheOrderOfTheIdWithItsItemsAndTracking() throws InterruptedException {
        host.show(OrderDetailFragments.Companion.newInstance("O1001", "https://track.example/O1001", 2, -1));
        LinearLayout list = host.findViewById(R.id.sectionListContainer);

        LocalBackend.await(() -> list.getChildCount() > 0 ? list : null);

        assertEquals(Arrays.asList("Order O1001", "DELIVERED", "Total: 99.0", "Pleated skirt, size S × 1", "Track order"),
                AccountHost.texts(list));
        assertEquals(Arrays.asList("Order details"), host.titles);
        ((Button) list.getChildAt(4)).performClick();
        Intent track = shadowOf(host).getNextStartedActivity();
        assertEquals("https://track.example/O1001", track.getDataString());
    }

    @Test
    public void anOrderTheUserDoesNotHaveShowsTheBackendsMessage() throws InterruptedException {
        host.show(OrderDetailFragments.Companion.newInstance("O9999", null, 0, -1));

        assertEquals("Unknown order", LocalBackend.await(ShadowToast::getTextOfLatestToast));
        assertTrue(AccountHost.texts(host.findViewById(R.id.sectionListContainer)).isEmpty());
    }
}
