package com.galnoto.dorrotro.utils;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.Appinfo;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.pushnotification.PushCallback;
import com.galnoto.dorrotro.view.utils.RecentSearchStore;

/**
 * Reads the backend's answers: status, app config, version info.
 */
public final class ResponseUtils {

    public static final String PREF_EXTRA_DATA = "config_extra_data";

    private ResponseUtils() {
    }

    public static boolean isSuccess(String status) {
        return "success".equalsIgnoreCase(status);
    }

    /** Keeps the config and applies it at once. */
    public static void handleConfig(JsonNode config) {
        new AppPreferences(AppController.getInstance()).putString(AppConfig.PREF_CONFIG, config.toString());
        AppConfig.apply(config);
        ApiConfig.initialize();
    }

    public static void saveExtraData(JsonNode extraData) {
        if (extraData != null && !extraData.isMissingNode() && !extraData.isNull()) {
            new AppPreferences(AppController.getInstance()).putString(PREF_EXTRA_DATA, extraData.toString());
        }
    }

    /**
     * The version info of a CheckVersion answer; the callback gets the listener that turns the
     * user's push switch off while the system blocks the app's notifications.
     */
    public static Appinfo parseAppInfo(ApiResponse response, Context context, PushCallback callback) {
        Appinfo info = new Appinfo();
        JsonNode node = response.response;
        if (node != null) {
            info.version = node.path("version").asText("");
            info.title = node.path("title").asText("");
            info.message = node.path("message").asText("");
            info.url = node.path("url").asText("");
            info.forceUpdate = node.path("forceUpdate").asBoolean(false);
        }
        AppPreferences preferences = new AppPreferences(context);
        callback.setPushListener(enabled -> preferences.putBoolean(RecentSearchStore.PREF_PUSH_ENABLED,
                enabled && RecentSearchStore.isPushEnabled()));
        return info;
    }
}
