package com.galnoto.dorrotro.domain.interactor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.network.BaseResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.api.service.parsers.ApiResponse;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.data.service.BasketService;
import com.galnoto.dorrotro.domain.callback.ResponseCallback;
import com.galnoto.dorrotro.parser.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class BasketCountInteractorTest {

    @BeforeClass
    public static void startBackend() {
        ApiConfig.baseUrl = LocalBackend.start();
    }

    private static String post(String path, String body) throws Exception {
        Request request = new Request.Builder().url(ApiConfig.baseUrl + path)
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response response = AppController.getInstance().getRetrofit().callFactory().newCall(request).execute()) {
            return JsonParser.fromJson(response.body().string(), com.fasterxml.jackson.databind.JsonNode.class).path("guid").asText();
        }
    }

    @Test
    public void badgeCountIsTheUnitsInTheGuestCartAndAMissingCartIsAClientError() throws Exception {
        String guid = post("carts", "{}");
        post("carts/" + guid + "/entries", "{\"product\":\"P100\",\"size\":\"S\",\"quantity\":2}");
        post("carts/" + guid + "/entries", "{\"product\":\"P100\",\"size\":\"L\",\"quantity\":1}");
        AppPreferences preferences = new AppPreferences(AppController.getInstance());
        preferences.putString(GeocodeApi.PREF_GUEST_CART, guid);

        AtomicReference<ApiResponse> answer = new AtomicReference<>();
        new BasketCountInteractor(new BasketService()).execute(response -> { answer.set(response); return kotlin.Unit.INSTANCE; });
        assertEquals(3, BasketCountInteractor.totalUnitCount(LocalBackend.await(answer::get)));

        preferences.putString(GeocodeApi.PREF_GUEST_CART, "no-such-cart");
        AtomicReference<String> outcome = new AtomicReference<>();
        new BasketCountInteractor(new BasketService()).execute(new ResponseCallback<ApiResponse>() {
            public void onSuccess(ApiResponse response) { outcome.set("cart"); }
            public void onClientError(BaseResponse response) { outcome.set("client"); }
            public void onInternetError(BaseResponse response) { outcome.set("internet"); }
            public void onServerError(BaseResponse response) { outcome.set("server"); }
            public void onUnCategorizedError(BaseResponse response) { outcome.set("other"); }
        });
        assertEquals("client", LocalBackend.await(outcome::get));
    }
}
