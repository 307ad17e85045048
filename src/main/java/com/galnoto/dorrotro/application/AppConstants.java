package com.galnoto.dorrotro.application;

import com.galnoto.dorrotro.utils.LocaleUtils;

import java.util.HashMap;

/**
 * Keys the screens pass titles and flags under, and the state they share while the app runs:
 * basket and cart counts as shown on the badges ("9+" above nine), whether they are loaded, and
 * the flags of the checkout, search and mobile verification flows. Nothing here outlives the
 * process; the counts are loaded again from the backend.
 */
public final class AppConstants {

    /** The one key a page's title travels under; WebPageActivity reads it as PAGE_TITLE_KEY. */
    public static final String TITLE = "title";
    public static final String PAGE_TITLE = TITLE;
    public static final String PAGE_TITLE_KEY = TITLE;
    public static final String EXTRA_TITLE = TITLE;
    public static final String TITLE_KEY = TITLE;
    public static final String PREF_TITLE = TITLE;
    public static final String titleKey = TITLE;

    /** Boolean extra: the OTP screen verifies a changed number rather than a new one. */
    public static final String UPDATE_FLOW = "update_flow";
    /** String extra: seconds before the OTP screen allows a resend. */
    public static final String RESEND_TIMER = "resend_timer";
    /** The OTP screen's launchScreen when the intent names none. */
    public static final String DEFAULT_LAUNCH_SCREEN = "myAccount";
    /** The CMS widget id of the social media tile. */
    public static final String SOCIAL_MEDIA_WIDGET_ID = "social_media";

    // Basket and cart counts as the badges show them, and whether they were loaded.
    public static String CART_COUNT = "0";
    public static String basketBadgeText = "0";
    public static String basketCount = "0";
    public static String cartCount = "0";
    public static String cartBadgeCount = "0";
    public static String PREF_BADGE_COUNT = "0";
    public static boolean isBasketCountLoaded = false;
    public static boolean basketCountLoaded = false;
    public static boolean cartBadgeLoaded = false;
    public static boolean cartCountLoaded = false;
    public static boolean isCartLoaded = false;

    // Checkout.
    public static boolean checkoutClickable = true;
    public static boolean basketUpdated = false;
    public static boolean basketOpened = false;
    public static boolean refreshOnReturn = false;
    public static boolean orderFlag = false;
    public static String storeId = "0";

    // Mobile number verification.
    public static boolean isMobileVerificationRequired = false;
    public static boolean MOBILE_VERIFICATION_FLAG = false;
    public static boolean UPDATE_FLAG = false;
    public static boolean LOYAL_UPDATE_FLAG = false;

    // Home, search and account screens.
    public static boolean PREF_FROM_SHOW_NOTIFY = false;
    public static boolean PREF_IS_SNACKBAR_SHOW = false;
    public static boolean showSnackbar = false;
    public static boolean isSearchPage = false;
    public static boolean isSearchResults = false;
    public static String pendingTarget = "";
    public static int orderHistoryState = 0;
    public static int carouselImpressionPosition = -1;

    private AppConstants() {
    }

    /** The query parameters every request of the app's own services carries: language and country. */
    public static HashMap<String, String> getHashMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("lang", LocaleUtils.getLanguage(AppController.getInstance()));
        map.put("country", AppConfig.country);
        return map;
    }

    public static HashMap<String, String> getHeaderApplicationJson() {
        return header("application/json");
    }

    public static HashMap<String, String> getHeaderFormEncoded() {
        return header("application/x-www-form-urlencoded");
    }

    private static HashMap<String, String> header(String contentType) {
        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", contentType);
        return header;
    }
}
