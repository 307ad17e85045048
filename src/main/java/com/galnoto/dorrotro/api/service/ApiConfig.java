package com.galnoto.dorrotro.api.service;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppController;

/**
 * Where the backend is. The base URL is a setting: the system property "api.baseUrl" where it is
 * set (tests and the start point it at the stand-in backend), else the string resource api_base_url.
 */
public final class ApiConfig {

    public static String baseUrl = "";
    public static String accessToken = null;
    public static String refreshToken = null;

    static {
        initialize();
    }

    private ApiConfig() {
    }

    /** Reads the base URL setting; a value set before stays. */
    public static void initialize() {
        if (baseUrl == null || baseUrl.isEmpty()) {
            baseUrl = System.getProperty("api.baseUrl", "");
        }
        if (baseUrl.isEmpty() && AppController.getInstance() != null) {
            baseUrl = AppController.getInstance().getString(R.string.api_base_url);
        }
    }
}
