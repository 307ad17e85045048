package com.galnoto.dorrotro.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import android.text.Spanned;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
    /** Mobile numbers are checked as they are typed, and for the country's first digits too. */
    public static boolean useNewMobileValidation = false;
    /** Checkout: the banner above the first step is shown. */
    public static boolean isCheckoutBannerEnabled = false;
    /** Checkout: the checkout cache is cleared when the checkout screen closes. */
    public static boolean clearCheckoutCacheOnDestroy = true;
    /** Checkout: an in-store cart goes to the store-pickup step instead of the address step. */
    public static boolean isInstorePickupEnabled = false;
    private static boolean helpTextHighlighted = false;
    /** The request code the Branch referral flow answers the launcher under. */
    public static final int REQUEST_BRANCH_REFERRAL = 1107;
    /** Gift-card links of the Woohoo partner open as web pages, not in the gift-card screen. */
    public static final String GIFT_CARD_WOOHOO_TEXT = "woohoo";
    /** Links containing this open the help centre in the in-app web view; empty: none do. */
    public static String helpCentreURLFormat = "";
    /** Search pages come from the Unbxd search (BrandSearchFragmentNew) instead of Algolia. */
    public static boolean isBxdSearchEnabled = false;
    /** Branch referral links are applied once the referral flow returns. */
    public static boolean isBranchReferralEnabled = false;
    /** The launcher checks the Play store for an update of the app. */
    public static boolean isInAppUpdateEnabled = false;
    /** The kind of update asked for: the app_Update label means a flexible one, anything else an immediate one. */
    public static String updateTypeLabel = "flexible";
    /** The app runs in a store (self checkout); with an in-store cart the launcher shows the in-store tabs. */
    public static boolean isInstoreMode = false;
    public static boolean isInstoreCart = false;
    /** Sessions are renewed with the refresh token; a session without both tokens starts over. */
    public static boolean isSessionRefreshEnabled = false;
    private static boolean newHomeEnabled = true;
    /** Screens that end a flow (the cart host) wipe the analytics tracker's stored values on destroy. */
    public static boolean clearAnalyticsOnDestroy = false;
    /** Home videos: whether they replay at their end and start by themselves. */
    public static boolean shouldLoopVideos = true;
    public static boolean shouldAutoPlayVideos = false;
    /** The home page comes a page of components at a time; a guest who scrolls it is asked for a pincode. */
    public static boolean isPaginationEnabled = false;
    /** The home's search bar collapses into the toolbar's search icon as the page scrolls. */
    public static boolean isCollapsingToolbarEnabled = false;
    /** The account's CMS pages: a link ("Payment", "Shukran", a page name) to its page's URL. */
    public static Map<String, String> cmsPages = new HashMap<>();

    /** Whether the backend's config (or the saved one) has been taken, so that screens may load. */
    private static boolean appReady = false;
    /** The concept (brand) the app sells, as the web pages and the backend name it. */
    public static String conceptName = "lifestyle";
    /** In-app web pages: leaving a membership, smart-search or credit page clears its cookies, cache and history. */
    public static boolean shouldClearWebData = true;
    /** The site page that adds a membership; in-app web pages send a guest to sign in first. */
    public static final String ADD_MEMBERSHIP_URL = "/membership/add";

    /** Answers, in plain text, the country of the network the app is on (BackendCountryJobIntentService). */
    public static String backendCountryUrl = "";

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
        useNewMobileValidation = config.path("useNewMobileValidation").asBoolean(useNewMobileValidation);
        isCheckoutBannerEnabled = config.path("checkoutBannerEnabled").asBoolean(isCheckoutBannerEnabled);
        clearCheckoutCacheOnDestroy = config.path("clearCheckoutCacheOnDestroy").asBoolean(clearCheckoutCacheOnDestroy);
        isInstorePickupEnabled = config.path("instorePickupEnabled").asBoolean(isInstorePickupEnabled);
        helpTextHighlighted = config.path("helpTextHighlighted").asBoolean(helpTextHighlighted);
        helpCentreURLFormat = config.path("helpCentreURLFormat").asText(helpCentreURLFormat);
        isBxdSearchEnabled = config.path("bxdSearchEnabled").asBoolean(isBxdSearchEnabled);
        isBranchReferralEnabled = config.path("branchReferralEnabled").asBoolean(isBranchReferralEnabled);
        isInAppUpdateEnabled = config.path("inAppUpdateEnabled").asBoolean(isInAppUpdateEnabled);
        updateTypeLabel = config.path("updateType").asText(updateTypeLabel);
        isInstoreMode = config.path("instoreMode").asBoolean(isInstoreMode);
        isInstoreCart = config.path("instoreCart").asBoolean(isInstoreCart);
        isSessionRefreshEnabled = config.path("sessionRefreshEnabled").asBoolean(isSessionRefreshEnabled);
        newHomeEnabled = config.path("newHomeEnabled").asBoolean(newHomeEnabled);
        clearAnalyticsOnDestroy = config.path("clearAnalyticsOnDestroy").asBoolean(clearAnalyticsOnDestroy);
        shouldLoopVideos = config.path("loopVideos").asBoolean(shouldLoopVideos);
        shouldAutoPlayVideos = config.path("autoPlayVideos").asBoolean(shouldAutoPlayVideos);
        isPaginationEnabled = config.path("paginationEnabled").asBoolean(isPaginationEnabled);
        isCollapsingToolbarEnabled = config.path("collapsingToolbarEnabled").asBoolean(isCollapsingToolbarEnabled);
        JsonNode pages = config.path("cmsPages");
        if (pages.isObject()) {
            Map<String, String> read = new HashMap<>();
            for (Iterator<Map.Entry<String, JsonNode>> it = pages.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> page = it.next();
                read.put(page.getKey(), page.getValue().asText());
            }
            cmsPages = read;
        }
        conceptName = config.path("conceptName").asText(conceptName);
        shouldClearWebData = config.path("clearWebData").asBoolean(shouldClearWebData);
        backendCountryUrl = config.path("backendCountryUrl").asText(backendCountryUrl);
        geocodeEnabled = config.path("geocodeEnabled").asBoolean(geocodeEnabled);
        hideAccountFooter = config.path("hideAccountFooter").asBoolean(hideAccountFooter);
        JsonNode messages = config.path("messages");
        for (Iterator<Map.Entry<String, JsonNode>> it = messages.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> message = it.next();
            messageMap.put(message.getKey(), message.getValue().asText());
        }
        appReady = true;
    }

    public static boolean isAppReady() {
        return appReady;
    }

    /** The language ("en", "ar") the user chose. */
    public static String getCurrentLanguage() {
        return LocaleUtils.getLanguage(appContext != null ? appContext : AppController.getInstance());
    }

    public static boolean isDateLabelSupported() {
        return dateLabelSupported;
    }

    /** The new home: the account tab's dot, and the home page reset on sign-out. */
    public static boolean isNewHomeEnabled() {
        return newHomeEnabled;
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

    /** The checkout's help line is drawn in the accent colour. */
    public static boolean isHelpTextHighlighted() {
        return helpTextHighlighted;
    }

    /** Text with HTML markup (bold, links) as styled text. */
    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** Hides the soft keyboard that the view (the focused one) has open. */
    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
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

    /** Whether the order history asks the backend (GeocodeApi.register) for in-store orders, to offer their tab. */
    public static boolean geocodeEnabled = true;

    /** The account screens leave out the footer with the group's brand logos. */
    public static boolean hideAccountFooter = false;

    /** The backend's texts by key (error codes among them), from the config's "messages". */
    public static Map<String, String> messageMap = new HashMap<>();

    /** The text the config gives for an error code; the code itself where it gives none. */
    public static String getErrorMessage(String code) {
        String message = messageMap.get(code);
        return message != null ? message : code;
    }

    /** The search page shows the in-store "scan for missing sizes" message. */
    public static boolean scanMessageEnabled = false;

    /** The title of the search page's section of products viewed most. */
    public static String recentlyViewedTitle = "Popular products";

    /** The Unbxd search page shows the in-store "scan for missing sizes" message. */
    public static boolean scanEnabled = false;

    /** The Unbxd search page offers the AI search help row ("/smartSearch"). */
    public static boolean aiHelpEnabled = false;
}
