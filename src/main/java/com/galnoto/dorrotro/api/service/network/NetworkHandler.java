package com.galnoto.dorrotro.api.service.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.exception.NetworkException;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.ResponseUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The network thread's handler. Message 0 loads the bundled config, 65 fetches the config from the
 * URL in msg.obj and applies it, any other (9 is the launcher's) fetches msg.obj (a URL, or a path
 * under the base URL). A status outside 2xx or no network counts as failed.
 * The callback gets the body on the main thread, or null where the request failed; nothing while
 * {@link #cancelled} is set.
 */
public class NetworkHandler extends Handler {

    public static final int DEFAULT_CONFIG = 0;
    public static final int CONFIG = 65;

    public static volatile boolean cancelled = false;

    private final AppController app;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile NetworkCallback callback;

    public NetworkHandler(AppController app, Looper looper) {
        super(looper);
        this.app = app;
    }

    public void setCallback(NetworkCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        NetworkCallback target = callback;
        String body = null;
        if (msg.what == DEFAULT_CONFIG) {
            GeocodeApi.loadDefaultConfig(app);
        } else {
            body = fetch(String.valueOf(msg.obj), "network" + msg.what);
            if (msg.what == CONFIG && body != null) {
                JsonNode node = JsonParser.parse(body.getBytes(), JsonNode.class);
                if (node != null && ResponseUtils.isSuccess(node.path("status").asText())) {
                    ResponseUtils.handleConfig(node.path("data"));
                    ResponseUtils.saveExtraData(node.path("extraData"));
                } else {
                    GeocodeApi.loadDefaultConfig(app);
                }
            } else if (msg.what == CONFIG) {
                GeocodeApi.loadDefaultConfig(app);
            }
        }
        final String result = body;
        if (target != null && !cancelled) {
            mainHandler.post(() -> {
                if (!cancelled) {
                    target.onNetworkResponse(result);
                }
            });
        }
    }

    private String fetch(String url, String tag) {
        String absolute = url.startsWith("http") ? url : ApiConfig.baseUrl + url;
        Call call = app.getRetrofit().callFactory().newCall(new Request.Builder().url(absolute).tag(tag).build());
        RequestCanceller.track(tag, call);
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new NetworkException("HTTP " + response.code() + " from " + absolute);
            }
            return response.body() != null ? response.body().string() : null;
        } catch (IOException | RuntimeException e) {
            Log.w("NetworkHandler", e.getMessage() == null ? e.toString() : e.getMessage());
            return null;
        } finally {
            RequestCanceller.done(tag, call);
        }
    }
}
