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
import com.galnoto.dorrotro.utils.AppUtils;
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
    /** Search pages and product lists come from Unbxd (BrandSearchFragmentNew, MaxAndLifestyleCategoryFragmentNew) instead of Algolia. */
    public static boolean isBxdSearchEnabled = false;

    /** How the Unbxd refine screens lay out a facet's options: "list", "grid", "sheet" or "swatch". */
    public static String refineStyle = "list";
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
        citySelectionEnabled = config.path("citySelectionEnabled").asBoolean(citySelectionEnabled);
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
        refineStyle = config.path("refineStyle").asText(refineStyle);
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
        authEnabled = config.path("authEnabled").asBoolean(authEnabled);
        JsonNode messages = config.path("messages");
        for (Iterator<Map.Entry<String, JsonNode>> it = messages.fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> message = it.next();
            messageMap.put(message.getKey(), message.getValue().asText());
        }
        environment = config.path("environment").asText(environment);
        showKsaEmptyPaymentState = config.path("showKsaEmptyPaymentState").asBoolean(showKsaEmptyPaymentState);
        showKwEmptyPaymentState = config.path("showKwEmptyPaymentState").asBoolean(showKwEmptyPaymentState);
        applyCartConfig(config);
        applyOrderConfig(config);
        config.path("configMessages").fields().forEachRemaining(e -> configMessages.put(e.getKey(), e.getValue().asText()));
        isNewLoyaltyFlow = config.path("newLoyaltyFlow").asBoolean(isNewLoyaltyFlow);
        legacyLoyaltyEnabled = config.path("legacyLoyaltyEnabled").asBoolean(legacyLoyaltyEnabled);
        alternateThemeEnabled = config.path("alternateThemeEnabled").asBoolean(alternateThemeEnabled);
        shukranContactUrl = config.path("shukranContactUrl").asText(shukranContactUrl);
        appReady = true;
        isRepeatEnabled = config.path("repeatVideos").asBoolean(isRepeatEnabled);
        giftCardBuyUrl = config.path("giftCardBuyUrl").asText(giftCardBuyUrl);
        cardNumberLength = config.path("giftCardNumberLength").asInt(cardNumberLength);
        pinLength = config.path("giftCardPinLength").asInt(pinLength);
        rightHereUrl = config.path("giftCardRightHereUrl").asText(rightHereUrl);
        learnMoreUrl = config.path("giftCardLearnMoreUrl").asText(learnMoreUrl);
        showCountryCodeField = config.path("showCountryCodeField").asBoolean(showCountryCodeField);
        storeListSpinner = config.path("storeListSpinner").asBoolean(storeListSpinner);
        storeRegions = config.path("storeRegions").asBoolean(storeRegions);
        helpCentreUrl = config.path("helpCentreUrl").asText(helpCentreUrl);
        helpCentreUrlValue = config.path("helpCentreUrlValue").asText(helpCentreUrlValue);
        for (Iterator<Map.Entry<String, JsonNode>> it = config.path("cmsStrings").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> text = it.next();
            cmsStrings.put(text.getKey(), text.getValue().asText());
        }
        for (Iterator<Map.Entry<String, JsonNode>> it = config.path("errorMessages").fields(); it.hasNext(); ) {
            Map.Entry<String, JsonNode> message = it.next();
            errorMessages.put(message.getKey(), message.getValue().asText());
        }
        isPaymentFailureDeeplinkEnabled = config.path("paymentFailureDeeplinkEnabled").asBoolean(isPaymentFailureDeeplinkEnabled);
        duplicateMobileCheckEnabled = config.path("duplicateMobileCheckEnabled").asBoolean(duplicateMobileCheckEnabled);
        mobileNumberEnabled = config.path("mobileNumberEnabled").asBoolean(mobileNumberEnabled);
        isBalanceInfoEnabled = config.path("balanceInfoEnabled").asBoolean(isBalanceInfoEnabled);
        returnProductOnAdd = config.path("returnProductOnAdd").asBoolean(returnProductOnAdd);
        v4 = config.path("v4").asBoolean(v4);
        customerRecommendationEnabled = config.path("customerRecommendationEnabled").asBoolean(customerRecommendationEnabled);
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
        // the screens hand in getCurrentFocus(), which is null where no view has the focus
        if (imm != null && view != null) {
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

    /** Request code of the add-card screen, as the payment and checkout screens start it. */
    public static final int REQUEST_ADD_CARD = 333;
    /** The backend's environment as its config names it: "" for production, "sit" or "stage" for test servers. */
    public static String environment = "";
    /** Saudi Arabia and Kuwait show their own empty state on the saved-cards screen. */
    public static boolean showKsaEmptyPaymentState = false;
    public static boolean showKwEmptyPaymentState = false;

    /** Product and brand videos (ProductVideoFragment): whether they start over at their end. */
    public static boolean isRepeatEnabled = false;

    /** Gift card screen: the page that sells gift cards, the digits of a card number and of its PIN. */
    public static String giftCardBuyUrl = "";
    public static int cardNumberLength = 16;
    public static int pinLength = 6;
    /** Gift card screen: the page behind "right here" (cards bought before; empty: shown in place) and "Learn more". */
    public static String rightHereUrl = "";
    public static String learnMoreUrl = "";
    /** The backend's error codes to the messages shown for them. */
    public static Map<String, String> errorMessages = new HashMap<>();

    /** The app sells the Lifestyle concept. */
    public static boolean isLifestyle() {
        return "lifestyle".equalsIgnoreCase(conceptName);
    }

    public static boolean isUae() {
        return "ae".equalsIgnoreCase(country);
    }

    public static boolean isKsa() {
        return "sa".equalsIgnoreCase(country);
    }


    /** Hides the soft keyboard that the view (the focused one) has open. */
    public static void hideKeyboard(Context context, View view) {
        hideSoftKeyboard(context, view);
    }

    /** Lets go of the drawables of a screen's views (and their children's) once the screen is gone. */
    public static void releaseView(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof android.widget.ImageView) {
            ((android.widget.ImageView) view).setImageDrawable(null);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseView(group.getChildAt(i));
            }
        }
    }

    /** Forms: the mobile number is typed after a separate country code. */
    public static boolean showCountryCodeField = false;
    /** Feedback: the in-store store is picked from the store list (with its city), not the store spinner. */
    private static boolean storeListSpinner = false;
    /** Texts the CMS sets for the screens, by key ("feedbacktitle", "feedbacksuccesstitle"...). */
    public static Map<String, String> cmsStrings = new HashMap<>();

    public static boolean useStoreListSpinner() {
        return storeListSpinner;
    }

    /** Store locator: the stores are picked by region first, then by city. */
    private static boolean storeRegions = false;

    public static boolean hasRegions() {
        return storeRegions;
    }

    public static boolean isSaudiArabia() {
        return "sa".equalsIgnoreCase(country);
    }

    public static boolean isBahrain() {
        return "bh".equalsIgnoreCase(country);
    }

    public static boolean isKuwait() {
        return "kw".equalsIgnoreCase(country);
    }

    public static boolean isEgypt() {
        return "eg".equalsIgnoreCase(country) && environment.isEmpty();
    }

    public static boolean isEgyptSit() {
        return "eg".equalsIgnoreCase(country) && "sit".equalsIgnoreCase(environment);
    }

    public static boolean isEgyptStage() {
        return "eg".equalsIgnoreCase(country) && "stage".equalsIgnoreCase(environment);
    }

    /** The account lists (communication) end without the brands footer. */
    public static boolean hideFooter = false;
    /** Rows of another concept's product show the concept's logo rather than its name. */
    public static boolean isConceptLogoEnabled = true;
    /** Lists go without the standard spacing between their rows. */
    public static boolean isItemSpacingDisabled = false;

    /**
     * Opens the card's path (url) in the app of the card's concept, whose package is named after
     * it like this one's ("com.applications." + concept); the app's store page where it is not
     * installed. pageType tells that app which page the path is.
     */
    public static void openConceptApp(Context context, com.galnoto.dorrotro.utils.CardTag cardTag, String pageType) {
        String packageName = "com.applications." + cardTag.conceptCode.toLowerCase(java.util.Locale.ROOT);
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.putExtra("navigationIdentifier", cardTag.url);
            intent.putExtra("pageType", pageType);
        } else {
            intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse("market://details?id=" + packageName));
        }
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The basket screen's own layout (empty-basket art and text, price footer) is shown. */
    public static boolean newBasketUi = false;
    /** Out-of-stock entries are set apart with a banner and offers in their place. */
    public static boolean outOfStockFlowEnabled = false;
    /** Checkout is refused while the basket holds out-of-stock entries. */
    public static boolean outOfStockCheckEnabled = false;
    /** The basket shows the checkout bar (total, loyalty balance, checkout button) and the recommendation rows. */
    public static boolean newCheckoutBarEnabled = false;
    /** The pickup and shipping notes the basket shows (cart messages 3 to 6). */
    public static String storePickupPendingMessage = "";
    public static String storePickupShippedMessage = "";
    public static String shippingPendingMessage = "";
    public static String shippingShippedMessage = "";
    /** An in-store cart asks the shopper to confirm before its checkout. */
    public static boolean instorePromptEnabled = false;
    /** The basket's footer shows the loyalty note under the total. */
    public static boolean showLoyaltyNote = false;
    /** A promo code that came with a deep link is applied once the basket loads. */
    public static boolean deepLinkPromoEnabled = false;
    /** The basket shows the customer-confidence banner, which the shopper may close. */
    public static boolean confidenceBannerEnabled = false;
    /** The basket shows the free-shipping progress bar. */
    public static boolean freeShippingBarEnabled = false;
    /** Opening the basket drops a deep link still waiting to be opened. */
    public static boolean clearDeepLinkOnBasket = false;
    /** The basket loads afresh after the shopper signs in from it. */
    public static boolean refreshAfterLogin = true;
    /** The in-store basket shows its bottom message view (store found, no store ...). */
    public static boolean instoreBottomViewEnabled = false;
    /** The currency prices are shown in. */
    public static String currencyISO = "AED";

    private static void applyCartConfig(JsonNode config) {
        newBasketUi = config.path("newBasketUi").asBoolean(newBasketUi);
        outOfStockFlowEnabled = config.path("outOfStockFlowEnabled").asBoolean(outOfStockFlowEnabled);
        outOfStockCheckEnabled = config.path("outOfStockCheckEnabled").asBoolean(outOfStockCheckEnabled);
        newCheckoutBarEnabled = config.path("newCheckoutBarEnabled").asBoolean(newCheckoutBarEnabled);
        storePickupPendingMessage = config.path("storePickupPendingMessage").asText(storePickupPendingMessage);
        storePickupShippedMessage = config.path("storePickupShippedMessage").asText(storePickupShippedMessage);
        shippingPendingMessage = config.path("shippingPendingMessage").asText(shippingPendingMessage);
        shippingShippedMessage = config.path("shippingShippedMessage").asText(shippingShippedMessage);
        instorePromptEnabled = config.path("instorePromptEnabled").asBoolean(instorePromptEnabled);
        showLoyaltyNote = config.path("showLoyaltyNote").asBoolean(showLoyaltyNote);
        deepLinkPromoEnabled = config.path("deepLinkPromoEnabled").asBoolean(deepLinkPromoEnabled);
        confidenceBannerEnabled = config.path("confidenceBannerEnabled").asBoolean(confidenceBannerEnabled);
        freeShippingBarEnabled = config.path("freeShippingBarEnabled").asBoolean(freeShippingBarEnabled);
        clearDeepLinkOnBasket = config.path("clearDeepLinkOnBasket").asBoolean(clearDeepLinkOnBasket);
        refreshAfterLogin = config.path("refreshAfterLogin").asBoolean(refreshAfterLogin);
        instoreBottomViewEnabled = config.path("instoreBottomViewEnabled").asBoolean(instoreBottomViewEnabled);
        currencyISO = config.path("currencyISO").asText(currencyISO);
        currency = currencyISO;
        currencySymbol = currencyISO;
        currencyCode = currencyISO;
        deliveryEstimateEnabled = config.path("deliveryEstimateEnabled").asBoolean(deliveryEstimateEnabled);
        sddDeliveryTitle = config.path("sddDeliveryTitle").asText(sddDeliveryTitle);
        sddDeliverySubtitle = config.path("sddDeliverySubtitle").asText(sddDeliverySubtitle);
        stdDeliveryTitle = config.path("stdDeliveryTitle").asText(stdDeliveryTitle);
        stdDeliverySubtitle = config.path("stdDeliverySubtitle").asText(stdDeliverySubtitle);
        UNBXD_KEY = config.path("unbxdKey").asText(UNBXD_KEY);
    }

    public static boolean isNewBasketUi() {
        return newBasketUi;
    }

    public static boolean shouldRefreshAfterLogin() {
        return refreshAfterLogin;
    }

    /** An amount as prices show it: the currency, then the value with two decimals (a value that is no number as it is). */
    public static String formatAmount(String value) {
        try {
            return currencyISO + " " + String.format(java.util.Locale.US, "%.2f", Double.parseDouble(value));
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
    }

    /** True while the device has a connected network. */
    public static boolean isNetworkAvailable() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
                appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Opens a card's link that belongs to another concept than the app's page shows: the home screen
     * opens it, told the concept, the page it came from and whether it came from recommendations.
     */
    public static void openUrl(android.app.Activity activity, com.galnoto.dorrotro.utils.CardTag cardTag, String source,
                               boolean isFromRecommendations) {
        android.content.Intent intent = com.galnoto.dorrotro.bx2.commons.utils.IntentHelper.getHomeIntent(activity);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("navigationIdentifier", cardTag.url);
        intent.putExtra("concept", cardTag.type);
        intent.putExtra("fromPage", source);
        intent.putExtra("is_from_recommendations", isFromRecommendations);
        activity.startActivity(intent);
    }

    /** A department picked from the navigation tabs, for analytics. */
    public static void trackDepartment(Context context, String department) {
        com.galnoto.dorrotro.view.utils.AnalyticsUtils.trackEvent("Navigation Bar", "Department Selected", department);
    }

    /** The loyalty card screen runs the Shukran navigation flow, unless the legacy flow is kept on. */
    public static boolean isNewLoyaltyFlow = false;
    private static boolean legacyLoyaltyEnabled = true;
    private static boolean alternateThemeEnabled = false;
    /** The Shukran programme's contact page, from the config. */
    public static String shukranContactUrl = "";

    public static boolean isLegacyLoyaltyEnabled() {
        return legacyLoyaltyEnabled;
    }

    /** The screens' alternate colour theme (the loyalty card screen's background among them). */
    public static boolean isAlternateThemeEnabled() {
        return alternateThemeEnabled;
    }

    /** The session's tokens come from the auth service: the account screen refreshes the token after a sign-in or sign-out. */
    public static boolean authEnabled = false;

    public static boolean isAuthEnabled() {
        return authEnabled;
    }

    public static boolean isQatar() {
        return "qa".equalsIgnoreCase(country);
    }

    public static boolean isOman() {
        return "om".equalsIgnoreCase(country);
    }

    /** The search page shows the in-store "scan for missing sizes" message. */
    public static boolean scanMessageEnabled = false;

    /** The title of the search page's section of products viewed most. */
    public static String recentlyViewedTitle = "Popular products";

    /** The Unbxd search page shows the in-store "scan for missing sizes" message. */
    public static boolean scanEnabled = false;

    /** The Unbxd search page offers the AI search help row ("/smartSearch"). */
    public static boolean aiHelpEnabled = false;

    /** The market is one of the Gulf countries (UAE, Saudi Arabia, Bahrain, Kuwait, Qatar, Oman), not India or Egypt. */
    public static boolean isGccRegion() {
        return isUae() || isKsa() || isBahrain() || isKuwait() || isQatar() || isOman();
    }

    /** The same as isBahrain. */
    public static boolean isBah() {
        return isBahrain();
    }

    /** Separate baskets: the help-centre link opens a page (at helpCentreUrlValue) only when this is set. */
    public static String helpCentreUrl = "";
    /** The address of the help-centre page that the separate-basket message links to. */
    public static String helpCentreUrlValue = "";

    /** A payment-failure deep link that needs a sign-in comes back to the sign-in screen under its own name. */
    public static boolean isPaymentFailureDeeplinkEnabled = false;

    /** A verified number that another account holds opens the duplicate-number screen, where the user may take it over. */
    public static boolean duplicateMobileCheckEnabled = false;

    /** Stores and addresses are picked by emirate (and then area) in the Emirates. */
    public static boolean hasEmirates() {
        return isUae();
    }

    /** Stores are searched by area in Kuwait, Bahrain, Oman and Qatar. */
    public static boolean hasAreas() {
        return "kw".equalsIgnoreCase(country) || "bh".equalsIgnoreCase(country)
                || "om".equalsIgnoreCase(country) || "qa".equalsIgnoreCase(country);
    }

    /** Stores are searched by city in Saudi Arabia and Egypt. */
    public static boolean hasCities() {
        return isKsa() || "eg".equalsIgnoreCase(country);
    }

    /** Address map: where the device's geocoder fails, the backend's reverse geocoding is asked. */
    public static boolean isGeocodingFallbackEnabled = true;

    /** Address map: the area is taken from the formatted address (India gives a postal code apart). */
    public static boolean isFormattedAreaEnabled() {
        return !"in".equalsIgnoreCase(country);
    }

    /** Texts the config names by key ("emi_plans_message" ...), from its configMessages. */
    public static java.util.Map<String, String> configMessages = new java.util.HashMap<>();

    public static boolean isIndia() {
        return "in".equalsIgnoreCase(country);
    }
    /** The products favourited from the product lists since the last list was opened. */
    public static java.util.List<com.galnoto.dorrotro.api.service.model.Product2> recentItems = new java.util.ArrayList<>();

    /** Whether the products shown on a list are reported as seen. */
    public static boolean trackingEnabled = true;

    /** The screen the shopper is on, as the screens name themselves. */
    public static String currentScreen = "";

    /** The discount options the refine screen offers ("discounts"); the config names none here. */
    public static java.util.List<com.galnoto.dorrotro.model.FacetItem> discountFacets = new java.util.ArrayList<>();

    /** The currency prices are shown in, as currencyISO. */
    public static String currency = "AED";

    /** The currency's sign as the Unbxd refine screens show it, as currencyISO. */
    public static String currencySymbol = "AED";

    /** The same as formatAmount. */
    public static String formatPrice(String value) {
        return formatAmount(value);
    }

    /** The voucher section shows its A/B variant (code and remove or retry links). */
    public static boolean promoAbTestEnabled = false;

    public static boolean isPromoAbTestEnabled() {
        return promoAbTestEnabled;
    }

    /** Offer messages name the currency before the amount (India's leave it out). */
    public static boolean showsCurrencyInOffers() {
        return !isIndia();
    }

    /** How often (ms) the in-store thank-you page asks for its order's status until the tags are off. */
    public static long orderStatusPollInterval = 5000;

    /** The in-store thank-you page shows the carry-bag message. */
    public static boolean showCarryBagMessage = false;
    public static String carryBagMessage = "";

    /** A bundle's items may be returned one by one. */
    public static boolean isReturnItemEnabled = true;
    /** Delivered items may be exchanged for another size; the cancel and return success rows show the exchange wording. */
    public static boolean isExchangeEnabled = true;
    /** A consignment without products is not reported. */
    public static boolean isProductCheckSkipped = false;

    /** The basket's customer-confidence settings (top_banner, security_badge, usp_strip, secure_cta_en, secure_cta_ar). */
    public static JsonNode customerConfidence = com.fasterxml.jackson.databind.node.MissingNode.getInstance();

    /** What a space in a name is sent as. */
    public static String spaceReplacement = " ";
    /** The profile form asks for the birthday. */
    public static boolean dateOfBirthEnabled = false;

    private static void applyOrderConfig(JsonNode config) {
        customerConfidence = config.path("customerConfidence");
        dateOfBirthEnabled = config.path("dateOfBirthEnabled").asBoolean(dateOfBirthEnabled);
        isReturnItemEnabled = config.path("returnItemEnabled").asBoolean(isReturnItemEnabled);
        isExchangeEnabled = config.path("exchangeEnabled").asBoolean(isExchangeEnabled);
        isProductCheckSkipped = config.path("productCheckSkipped").asBoolean(isProductCheckSkipped);
    }

    /** The screen last opened, for the analytics of the next one. */
    public static String currentScreenName = "";

    /** The size pop-up hands the added product back to its caller instead of showing its own message. */
    public static boolean returnProductOnAdd = false;

    /** Products sold by city: the city picked in the size pop-up goes back with the pick. */
    public static boolean citySelectionEnabled = false;

    public static boolean isCitySelectionEnabled() {
        return citySelectionEnabled;
    }

    /** The background colour of a product badge by its type; "default" for the other types. */
    public static final java.util.Map<String, String> BADGE_COLORS = new java.util.HashMap<>();

    static {
        BADGE_COLORS.put("default", "#424242");
        BADGE_COLORS.put("NEW", "#2E7D32");
        BADGE_COLORS.put("BESTSELLER", "#F9A825");
        BADGE_COLORS.put("SALE", "#C62828");
    }

    /** The text colour of a badge of the type, readable on its background. */
    public static int getBadgeTextColor(String type) {
        return "BESTSELLER".equals(type) ? android.graphics.Color.BLACK : android.graphics.Color.WHITE;
    }

    /** Mobile numbers are entered after the country's dialling code (the loyalty sign-up's own mobile field). */
    public static boolean mobileNumberEnabled = false;

    /** The loyalty card's balance label carries an info icon, and pending points are told there instead of as a row. */
    public static boolean isBalanceInfoEnabled = false;

    public static boolean isLoggedIn() {
        return AppUtils.isLoggedIn();
    }

    /** The site key that goes with the Unbxd events, from the config's unbxdKey. */
    public static String UNBXD_KEY = "";

    public static boolean isSaudi() {
        return isKsa();
    }

    /** The page that tells how click and collect works. */
    public static String clickCollectUrl = "";

    /** Saudi Arabia pays by SADAD too. */
    public static boolean isSadadEnabled = false;

    /** Products show their instalment (EMI) terms; the config's emiEnabled. */
    public static boolean isEmiEnabled() {
        JsonNode config = com.galnoto.dorrotro.parser.JsonParser.fromJson(
                com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils.getAppPreferences().getString(PREF_CONFIG), JsonNode.class);
        return config != null && config.path("emiEnabled").asBoolean(false);
    }

    /** Migrations of the app's own database (LmgDatabase) from the config; none means the built-in ones. */
    public static java.util.List<com.galnoto.dorrotro.db.model.LmgMigrationModel> migrationModels;

    /** The currency code shown beside an amount field, as currencyISO. */
    public static String currencyCode = "AED";

    /** The loyalty programme is Landmark Rewards (India); elsewhere it is Shukran. */
    public static boolean isLandmarkRewardsEnabled() {
        return isIndia();
    }

    /** A point count as the loyalty rows show it: a whole number. */
    public static String formatPoints(String value) {
        try {
            return String.format(java.util.Locale.US, "%.0f", Math.floor(Double.parseDouble(value)));
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
    }

    /** A value for an amount field: two decimals at most, without trailing zeros, readable back as a number. */
    public static String formatInputValue(String value) {
        try {
            return new java.math.BigDecimal(value).setScale(2, java.math.RoundingMode.DOWN).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            return value;
        }
    }

    /** The shipping speed rows show the delivery estimate worked out for the address, where there is one. */
    public static boolean deliveryEstimateEnabled = false;
    /** The shipping speed rows' titles and subtitles: same-day and standard delivery. */
    public static String sddDeliveryTitle = "Same day delivery";
    public static String sddDeliverySubtitle = "Order before noon to get it today";
    public static String stdDeliveryTitle = "Standard delivery";
    public static String stdDeliverySubtitle = "Delivered in 2 to 4 days";

    /** An empty product list offers the AI search ("/smartSearch"). */
    public static boolean aiSearchEnabled = false;
    /** Product lists report the products scrolled into view. */
    public static boolean impressionTrackingEnabled = true;
    /** The codes of the products viewed since a product list opened; the list starts it afresh. */
    public static java.util.List<String> recentProducts = new java.util.ArrayList<>();
    /** Billing: the delivery estimate on the standard speed row, the VAT line under the total, and whether Tabby is offered ("true"). */
    public static boolean showSpeedEstimate = false;
    public static boolean showVatRow = true;
    public static String tabbyPayModeVisible = "false";
    /** Payment pages: the payment response page's XML is read through the page's script bridge. */
    public static boolean htmlCaptureEnabled = false;
    /** Payment pages: the payment response URL goes to the backend (processPaymentResponse) instead of loading. */
    public static boolean urlInterceptEnabled = true;
    /** A placed order's items are reported to the backend's purchase tracking. */
    public static boolean cartTrackingEnabled = true;

    public static boolean isHtmlCaptureEnabled() {
        return htmlCaptureEnabled;
    }

    public static boolean isUrlInterceptEnabled() {
        return urlInterceptEnabled;
    }

    public static boolean isCartTrackingEnabled() {
        return cartTrackingEnabled;
    }

    /** The bundle's values by key, as JSON. */
    public static org.json.JSONObject bundleToJson(android.os.Bundle bundle) {
        org.json.JSONObject json = new org.json.JSONObject();
        for (String key : bundle.keySet()) {
            try {
                json.put(key, org.json.JSONObject.wrap(bundle.get(key)));
            } catch (org.json.JSONException e) {
                com.galnoto.dorrotro.utils.Logger.logException(null, e);
            }
        }
        return json;
    }

    /** The concepts' names as the checkout shows them, by the code the backend gives. */
    public static final Map<String, String> conceptNames = new HashMap<>();

    static {
        conceptNames.put("lifestyle", "Lifestyle");
        conceptNames.put("max", "Max");
        conceptNames.put("homecentre", "Home Centre");
        conceptNames.put("babyshop", "Babyshop");
    }

    /** The app sells the Babyshop concept. */
    public static boolean isBabyshopApp() {
        return "babyshop".equalsIgnoreCase(conceptName);
    }

    /** A concept's name by its code; the code where it is not known. */
    public static String getConceptLabel(Context context, String concept) {
        String name = concept == null ? null : conceptNames.get(concept.toLowerCase());
        return name != null ? name : concept;
    }

    /** How long the product page's offers stay before the next one scrolls in, in milliseconds. */
    public static final long AUTO_SCROLL_DELAY = 4000;

    /** Where an offer's "browse" link goes: the offer's browse URL (a link the launcher resolves). */
    public static String getNavigationIdentifier(com.galnoto.dorrotro.bx2.product.domain.model.Offers offers) {
        return offers == null ? null : offers.getBrowseUrl();
    }

    /** The product carousels load the product's recommendations through their v4 or customer presenters (the config's v4, customerRecommendationEnabled). */
    public static boolean v4 = false;
    public static boolean customerRecommendationEnabled = false;

    public static boolean isCustomerRecommendationEnabled() {
        return customerRecommendationEnabled;
    }

    /** The titles of the recommendation rails under complete the collection ("" for the app's own). */
    public static String youMayAlsoLikeTitle = "";
    public static String customerAlsoViewedTitle = "";
}
