package com.galnoto.dorrotro.api.service;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.parser.JsonParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Where the backend is. The base URL is a setting: the system property "api.baseUrl" where it is
 * set (tests and the start point it at the stand-in backend), else the string resource api_base_url.
 * The endpoints and colour values come from the backend's config, the tokens from the settings
 * where AppUtils.saveToken keeps them.
 */
public final class ApiConfig {

    public static String baseUrl = "";
    public static String accessToken = null;
    public static String refreshToken = null;
    public static final Map<String, String> endpoints = new HashMap<>();
    public static final Map<String, String> colorValues = new HashMap<>();

    public static final String PREF_ACCESS_TOKEN = "access_token";
    public static final String PREF_REFRESH_TOKEN = "refresh_token";

    static {
        initialize();
    }

    private ApiConfig() {
    }

    /**
     * Reads the base URL setting (a value set before stays), the kept tokens, and the endpoints
     * and colour values of the kept config; relative endpoints resolve against the base URL.
     */
    public static void initialize() {
        if (baseUrl == null || baseUrl.isEmpty()) {
            baseUrl = System.getProperty("api.baseUrl", "");
        }
        AppController app = AppController.getInstance();
        if (app == null) {
            return;
        }
        if (baseUrl.isEmpty()) {
            baseUrl = app.getString(R.string.api_base_url);
        }
        AppPreferences preferences = new AppPreferences(app);
        if (accessToken == null && !preferences.getString(PREF_ACCESS_TOKEN).isEmpty()) {
            accessToken = preferences.getString(PREF_ACCESS_TOKEN);
        }
        if (refreshToken == null && !preferences.getString(PREF_REFRESH_TOKEN).isEmpty()) {
            refreshToken = preferences.getString(PREF_REFRESH_TOKEN);
        }
        String saved = preferences.getString(AppConfig.PREF_CONFIG);
        JsonNode config = saved.isEmpty() ? null : JsonParser.parse(saved.getBytes(), JsonNode.class);
        if (config != null) {
            read(config.path("endpoints"), endpoints, baseUrl);
            read(config.path("colorValues"), colorValues, "");
        }
    }

    private static void read(JsonNode node, Map<String, String> into, String base) {
        for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> field = it.next();
            String value = field.getValue().asText();
            into.put(field.getKey(), value.startsWith("http") ? value : base + value);
        }
    }
}
