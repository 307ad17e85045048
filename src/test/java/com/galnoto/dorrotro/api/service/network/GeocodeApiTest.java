package com.galnoto.dorrotro.api.service.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.data.model.AccessTokenModel;
import com.galnoto.dorrotro.domain.model.SegmentComponentModel;
import com.galnoto.dorrotro.model.MonetateResponseModel;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.AppUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class GeocodeApiTest {

    private final AtomicReference<ApiResponse> answer = new AtomicReference<>();
    private final ApiResponseListener listener = new ApiResponseListener() {
        @Override
        public void onApiResponse(ApiResponse apiResponse) {
            answer.set(apiResponse);
        }

        @Override
        public void onTrackResponse(ApiResponse response) {
            answer.set(response);
        }
    };

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
    }

    @Test
    public void signedInTokenIsKeptSentAndRefreshedWhenRefused() throws Exception {
        AppController app = AppController.getInstance();
        Request signIn = new Request.Builder().url(ApiConfig.baseUrl + "auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", "amira@example.com").add("password", "secret1").build()).build();
        try (Response response = app.getRetrofit().callFactory().newCall(signIn).execute()) {
            AccessTokenModel token = JsonParser.parse(response.body().bytes(), AccessTokenModel.class);
            new AppUtils(app).saveToken(token.getRefresh_token(), token.getAccess_token(), token.getExpires_in(), "false", app);
        }
        ApiConfig.accessToken = "expired";

        GeocodeApi.fetchSegment(listener);

        ApiResponse response = LocalBackend.await(answer::get);
        assertEquals(200, response.statusCode);
        SegmentComponentModel segment = JsonParser.parse(response.body, SegmentComponentModel.class);
        assertEquals("For you, Amira", segment.getTitle());
        assertNotEquals("expired", ApiConfig.accessToken);
        assertEquals(ApiConfig.accessToken, new AppPreferences(app).getString(ApiConfig.PREF_ACCESS_TOKEN));
    }

    @Test
    public void pageViewTrackingAnswerParsesIntoTheMonetateModel() throws InterruptedException {
        GeocodeApi.trackPageView(listener, Arrays.asList("P100", "P102"), "CategoryPage");

        ApiResponse response = LocalBackend.await(answer::get);
        MonetateResponseModel model = JsonParser.parse(response.body, MonetateResponseModel.class);
        assertEquals(200, model.getMetaDataModel().getCode().intValue());
        assertEquals(2, model.getDataModel().getResponseModels().get(0).getActionModels().get(0).getActionId().intValue());
    }

    @Test
    public void cancellingByTagDropsTheAnswer() throws InterruptedException {
        GeocodeApi.fetchCart(listener);
        RequestCanceller.cancel("uberHomeCart");

        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(answer.get());
    }

    @Test
    public void errorStatusGivesTheBackendsErrors() throws InterruptedException {
        new AppPreferences(AppController.getInstance()).putString(GeocodeApi.PREF_GUEST_CART, "no-such-cart");

        GeocodeApi.fetchCart(listener);

        ApiResponse response = LocalBackend.await(answer::get);
        assertEquals(404, response.statusCode);
        assertEquals("Cart not found.", response.ErrorMessage);
        com.galnoto.dorrotro.api.service.parsers.ApiResponse parsed =
                JsonParser.parse(response.body, com.galnoto.dorrotro.api.service.parsers.ApiResponse.class);
        assertEquals("Cart not found.", parsed.errorList.get(0).message);
    }

    @Test
    public void noNetworkFailsWithNoInternetException() throws InterruptedException {
        Context context = AppController.getInstance();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        GeocodeApi.fetchLiveOrder(listener);

        ApiResponse response = LocalBackend.await(answer::get);
        assertEquals(0, response.statusCode);
        assertEquals(new NoInternetException().getMessage(), response.ErrorMessage);
    }
}
