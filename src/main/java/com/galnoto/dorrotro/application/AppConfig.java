package com.galnoto.dorrotro.application;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.parser.JsonParser;

/**
 * The app's configuration: the backend's config (kept in the settings under "app_config" by
 * ResponseUtils.handleConfig) applied over the defaults, and the country the user shops in.
 */
public final class AppConfig {

    public static final String PREF_CONFIG = "app_config";
    public static final String PREF_COUNTRY = "selected_country";

    public static String country = "ae";
    public static String analyticsId = "";
    public static boolean cartCreationEnabled = false;
    private static boolean moEngageEnabled = true;
    private static boolean firebaseEnabled = false;
    private static Context appContext;

    private AppConfig() {
    }

    public static void loadConfig(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppPreferences preferences = new AppPreferences(appContext);
        String savedCountry = preferences.getString(PREF_COUNTRY);
        country = savedCountry.isEmpty() ? "ae" : savedCountry;
        analyticsId = appContext.getString(R.string.ga_trackingId);
        String saved = preferences.getString(PREF_CONFIG);
        if (!saved.isEmpty()) {
            apply(JsonParser.parse(saved.getBytes(), JsonNode.class));
        }
    }

    /** Takes the backend's config values; what the node lacks keeps its current value. */
    public static void apply(JsonNode config) {
        if (config == null) {
            return;
        }
        analyticsId = config.path("analyticsId").asText(analyticsId);
        cartCreationEnabled = config.path("cartCreationEnabled").asBoolean(cartCreationEnabled);
        moEngageEnabled = config.path("moEngageEnabled").asBoolean(moEngageEnabled);
        firebaseEnabled = config.path("firebaseEnabled").asBoolean(firebaseEnabled);
    }

    public static boolean isMoEngageEnabled() {
        return moEngageEnabled;
    }

    public static boolean isFirebaseEnabled() {
        return firebaseEnabled;
    }

    /** True while the installed version is the first one installed (no update since). */
    public static boolean isFirstInstall() {
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            return true;
        }
    }
}
