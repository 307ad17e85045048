package com.galnoto.dorrotro.application;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.core.content.ContextCompat;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.parser.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
    /** Views: the birthday's day spinner is labelled "Date" instead of "Day" where supported. */
    public static boolean useDateLabel = false;
    private static boolean dateLabelSupported = false;
    public static boolean isDobValidationEnabled = true;
    public static boolean resourceFontsEnabled = false;
    private static boolean customFontDisabled = false;
    public static boolean portraitImages = false;
    public static boolean tallImages = false;
    public static boolean portraitGallery = false;
    public static boolean disableWebViewCache = false;
    /** The page that an in-app web view loads once one of the app's own pages has finished. */
    public static String webViewPageFinishedUrl = "";
    /** The shop's site: links of it open in the app, paths are put on it for web views. */
    public static String domainName = "";
    /** The referral programme: referral links and codes are taken. */
    public static boolean referralEnabled = false;
    /** Home videos: whether they replay at their end and start by themselves. */
    public static boolean shouldLoopVideos = true;
    public static boolean shouldAutoPlayVideos = false;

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
        useDateLabel = config.path("useDateLabel").asBoolean(useDateLabel);
        dateLabelSupported = config.path("dateLabelSupported").asBoolean(dateLabelSupported);
        isDobValidationEnabled = config.path("dobValidationEnabled").asBoolean(isDobValidationEnabled);
        resourceFontsEnabled = config.path("resourceFontsEnabled").asBoolean(resourceFontsEnabled);
        customFontDisabled = config.path("customFontDisabled").asBoolean(customFontDisabled);
        portraitImages = config.path("portraitImages").asBoolean(portraitImages);
        tallImages = config.path("tallImages").asBoolean(tallImages);
        portraitGallery = config.path("portraitGallery").asBoolean(portraitGallery);
        disableWebViewCache = config.path("disableWebViewCache").asBoolean(disableWebViewCache);
        webViewPageFinishedUrl = config.path("webViewPageFinishedUrl").asText(webViewPageFinishedUrl);
        domainName = config.path("domainName").asText(domainName);
        referralEnabled = config.path("referralEnabled").asBoolean(referralEnabled);
        shouldLoopVideos = config.path("loopVideos").asBoolean(shouldLoopVideos);
        shouldAutoPlayVideos = config.path("autoPlayVideos").asBoolean(shouldAutoPlayVideos);
    }

    public static boolean isDateLabelSupported() {
        return dateLabelSupported;
    }

    public static boolean isCustomFontDisabled() {
        return customFontDisabled;
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int getColorCompat(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** A copy of the list in reverse order, for right-to-left layouts. */
    public static <T> List<T> reverseList(List<T> list) {
        List<T> reversed = new ArrayList<>(list);
        Collections.reverse(reversed);
        return reversed;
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
