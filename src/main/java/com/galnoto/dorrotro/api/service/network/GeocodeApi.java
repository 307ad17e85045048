package com.galnoto.dorrotro.api.service.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.interfaces.OnCheckVersion;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.ResponseUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The backend calls that screens make without Retrofit; each answers on the main thread.
 */
public final class GeocodeApi {

    static final String DEFAULT_CONFIG_ASSET = "default_config.json";

    private GeocodeApi() {
    }

    /** Asks the backend for the newest app version; the listener gets action "CheckVersion". */
    public static void checkVersion(OnCheckVersion listener) {
        get("appinfo/version?platform=android", "CheckVersion", listener);
    }

    /** Applies the config that ships in the app's assets. */
    public static void loadDefaultConfig(Context context) {
        String json = AppController.getInstance().readAssetFile(DEFAULT_CONFIG_ASSET);
        JsonNode config = JsonParser.parse(json.getBytes(), JsonNode.class);
        if (config != null) {
            ResponseUtils.handleConfig(config);
        }
    }

    private static void get(String path, String action, OnCheckVersion listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Call call = AppController.getInstance().getRetrofit().callFactory()
                .newCall(new Request.Builder().url(ApiConfig.baseUrl + path).tag(action).build());
        RequestCanceller.track(action, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                RequestCanceller.done(action, call);
                ApiResponse response = new ApiResponse();
                response.action = action;
                response.status = "error";
                main.post(() -> listener.onCheckVersionResult(response));
            }

            @Override
            public void onResponse(Call call, Response httpResponse) throws IOException {
                RequestCanceller.done(action, call);
                ApiResponse response = toApiResponse(action, httpResponse);
                main.post(() -> listener.onCheckVersionResult(response));
            }
        });
    }

    static ApiResponse toApiResponse(String action, Response httpResponse) throws IOException {
        ApiResponse response = new ApiResponse();
        response.action = action;
        response.status = "error";
        try (Response closing = httpResponse) {
            JsonNode node = closing.body() == null ? null
                    : JsonParser.parse(closing.body().bytes(), JsonNode.class);
            if (closing.isSuccessful() && node != null) {
                response.status = node.path("status").asText("error");
                response.response = node.path("data");
                response.configNode = node.path("data");
                response.extraData = node.path("extraData");
            }
        }
        return response;
    }
}
