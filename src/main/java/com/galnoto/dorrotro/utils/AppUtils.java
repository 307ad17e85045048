package com.galnoto.dorrotro.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.pushnotification.PushManager;

import java.util.Locale;

import retrofit2.Retrofit;

/**
 * The user's session and credentials as the app keeps them, and where the config comes from.
 */
public class AppUtils {

    public static final String PREF_CREDENTIALS = "saved_credentials";
    public static final String PREF_KEEP_LOGGED_IN = "keep_logged_in";
    public static final String PREF_UPGRADED = "is_upgraded";
    public static final String PREF_RESTART_FLAG = "lifestyle";
    public static final String PREF_CONFIG_URL = "config_url";
    public static final String PREF_TOKEN_EXPIRY = "token_expiry";
    public static final String PREF_LOGIN_TYPE = "login_type";
    public static final String PREF_LAST_SYNC_TIME = "last_sync_time";
    public static final String PREF_CUSTOMER_PK = "customerPK";

    private static volatile boolean sessionChecked = false;
    private final AppPreferences preferences;

    public AppUtils(Context context) {
        preferences = new AppPreferences(context);
    }

    public boolean isUpgraded() {
        return preferences.getBoolean(PREF_UPGRADED);
    }

    public boolean isKeepLoggedIn() {
        return preferences.getBoolean(PREF_KEEP_LOGGED_IN);
    }

    /** Keeps the user's credentials; null forgets them. */
    public void saveCredentials(String credentials) {
        if (credentials == null) {
            preferences.removeKey(PREF_CREDENTIALS);
        } else {
            preferences.putString(PREF_CREDENTIALS, credentials);
        }
    }

    /**
     * Keeps a token the backend issued, for the requests (HeaderInterceptor) and for the next start
     * (ApiConfig.initialize); an empty refresh token keeps the one there is.
     */
    public void saveToken(String refreshToken, String accessToken, long expiresIn, String loginType, Context context) {
        ApiConfig.accessToken = accessToken;
        preferences.putString(ApiConfig.PREF_ACCESS_TOKEN, accessToken);
        if (refreshToken != null && !refreshToken.isEmpty()) {
            ApiConfig.refreshToken = refreshToken;
            preferences.putString(ApiConfig.PREF_REFRESH_TOKEN, refreshToken);
        }
        preferences.putString(PREF_TOKEN_EXPIRY, String.valueOf(System.currentTimeMillis() + expiresIn * 1000));
        preferences.putString(PREF_LOGIN_TYPE, loginType);
    }

    /**
     * Ends the session: the tokens are dropped from the requests and the settings, and the session
     * is checked afresh; with forgetCredentials "true" the saved credentials go too.
     */
    public void clearSession(Context context, String forgetCredentials) {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
        preferences.removeKey(ApiConfig.PREF_ACCESS_TOKEN);
        preferences.removeKey(ApiConfig.PREF_REFRESH_TOKEN);
        preferences.removeKey(PREF_TOKEN_EXPIRY);
        preferences.removeKey(PREF_LOGIN_TYPE);
        if ("true".equalsIgnoreCase(forgetCredentials)) {
            saveCredentials(null);
        }
        resetState();
    }

    /**
     * Keeps the restart flag ("true": the screens restart at the splash) as the "lifestyle" data of
     * the app's account (type lms_account_type), which MasterActivity reads; the account is added on
     * first use, marking that the app has a session on this device.
     */
    public void saveFlag(Activity activity, String value) {
        Context context = activity != null ? activity : AppController.getInstance();
        AccountManager manager = AccountManager.get(context.getApplicationContext());
        String type = context.getString(R.string.lms_account_type);
        Account[] accounts = manager.getAccountsByType(type);
        Account account = accounts.length > 0 ? accounts[0] : new Account(context.getString(R.string.app_name), type);
        if (accounts.length == 0) {
            manager.addAccountExplicitly(account, null, null);
        }
        manager.setUserData(account, PREF_RESTART_FLAG, value);
    }

    /** Forgets what was checked of the session, so that the next screen checks it again. */
    public static void resetState() {
        sessionChecked = false;
    }

    /** True while nobody is signed in (the LOGIN setting is unset or false). */
    public static boolean isAnonymous() {
        AppController app = AppController.getInstance();
        return app == null || !new AppPreferences(app).getBoolean("LOGIN");
    }

    /** A guest is shopping: nobody is signed in. */
    public static boolean isGuestUser() {
        return isAnonymous();
    }

    /** True while someone is signed in (the LOGIN setting). */
    public static boolean isUserLoggedIn() {
        return !isAnonymous();
    }

    /** The signed-in user's name as kept in the settings; "" without one. */
    public static String getUserName() {
        return AppSettings.AnalyticsTracker.getCustomerName();
    }

    /** The signed-in user's id, the account's e-mail (the backend's user id); "" without one. */
    public static String getUserId() {
        AppController app = AppController.getInstance();
        return app == null ? "" : new AppPreferences(app).getString("EMAIL");
    }

    /** The access token of the session, for the web pages' headers; "" without one. */
    public static String getAccessToken() {
        return ApiConfig.accessToken == null ? "" : ApiConfig.accessToken;
    }

    /** The guest's cart (its guid); "" without one. */
    public static String getGuestCartId() {
        AppController app = AppController.getInstance();
        return app == null ? "" : new AppPreferences(app).getString("ANONYMOUSCARTID");
    }

    /** The signed-in customer's key (the "customerPK" setting); "" without one. */
    public static String getCustomerId() {
        AppController app = AppController.getInstance();
        return app == null ? "" : new AppPreferences(app).getString(PREF_CUSTOMER_PK);
    }

    /** The access token the requests carry; null without one. */
    public static String getUserToken() {
        return ApiConfig.accessToken;
    }

    /** The access token of a guest's session; "" while someone is signed in or without one. */
    public static String getGuestToken() {
        return isGuestUser() && ApiConfig.accessToken != null ? ApiConfig.accessToken : "";
    }

    /** The shopper's cart: the registered cart when signed in, else the anonymous one; "" without one. */
    public static String getCartId() {
        AppController app = AppController.getInstance();
        if (app == null) {
            return "";
        }
        return new AppPreferences(app).getString(isAnonymous() ? "ANONYMOUSCARTID" : "REGISTERCARTID");
    }

    /** What the launcher loads on the network thread: the config for the shopper's country and language. */
    public static String getRequestKey() {
        return getConfigUrl();
    }

    /** When the data was last synced (ms since the epoch); 0 makes the next screen sync afresh. */
    public static void setLastSyncTime(long time) {
        AppController app = AppController.getInstance();
        if (app != null) {
            new AppPreferences(app).put(PREF_LAST_SYNC_TIME, time);
        }
    }

    /** The bundled config serves where no config URL is set. */
    public static boolean useDefaultConfig() {
        return getConfigUrl().isEmpty();
    }

    public static String getConfigUrl() {
        AppController app = AppController.getInstance();
        String url = app == null ? "" : new AppPreferences(app).getString(PREF_CONFIG_URL);
        if (url.isEmpty() && ApiConfig.baseUrl != null && !ApiConfig.baseUrl.isEmpty()) {
            url = ApiConfig.baseUrl + "config?country=" + AppConfig.country
                    + "&lang=" + (app == null ? "en" : LocaleUtils.getLanguage(app));
        }
        return url;
    }

    /** The difference between the server's clock and the device's, in milliseconds. */
    private static volatile long timeOffset = 0L;

    public static void setTimeOffset(long offset) {
        timeOffset = offset;
    }

    /** True while someone is signed in. */
    public static boolean isLoggedIn() {
        return isUserLoggedIn();
    }

    /** Keeps whether ("true") the sign-in that follows was asked for by a screen the user should return to. */
    public static void setLoginRedirect(Context context, String redirect) {
        new AppPreferences(context).putString(PREF_LOGIN_REDIRECT, redirect);
    }

    public static final String PREF_LOGIN_REDIRECT = "login_redirect";

    /** Keeps the guest's cart (by its guid) for the following cart calls. */
    public static void addToGuestBasket(String guid, String code) {
        new AppPreferences(AppController.getInstance()).putString("ANONYMOUSCARTID", guid);
    }

    /** Keeps the signed-in user's cart, its guid and code, for the following cart calls. */
    public static void addToUserBasket(String guid, String code) {
        AppPreferences preferences = new AppPreferences(AppController.getInstance());
        preferences.putString("REGISTERCARTGUID", guid);
        preferences.putString("REGISTERCARTID", code);
    }

    /** Kept as text ("true") once a card has been added on the add-card screen. */
    public static final String PREF_CARD_ADDED = "card_added";

    public static void saveCardAddedFlag(Context context, String value) {
        new AppPreferences(context).putString(PREF_CARD_ADDED, value);
    }

    /** The guest's cart (see getGuestCartId); "" without one. */
    public static String getAnonymousCartId() {
        return getGuestCartId();
    }

    /** Keeps the signed-in user's cart (its guid) and the session token the requests carry. */
    public static void saveSession(String guid, String token) {
        AppPreferences preferences = new AppPreferences(AppController.getInstance());
        preferences.putString("REGISTERCARTID", guid);
        if (token != null && !token.isEmpty()) {
            ApiConfig.accessToken = token;
            preferences.putString(ApiConfig.PREF_ACCESS_TOKEN, token);
        }
    }

    /** Keeps the guest's cart: its guid and its code. */
    public static void saveGuestCode(String guid, String code) {
        AppPreferences preferences = new AppPreferences(AppController.getInstance());
        preferences.putString("ANONYMOUSCARTID", guid);
        preferences.putString("ANONYMOUSCARTCODE", code);
    }

    /** Keeps what kind of cart the shopper has ("ANONYMOUS", "USER") under the key given. */
    public static void saveCartType(String key, String type) {
        new AppPreferences(AppController.getInstance()).putString(key, type);
    }

    public static final String PREF_FLAG_VALUE = "flag_value";

    /** Keeps a mark (the basket's "cart opened") under its own name, apart from saveFlag's restart flag. */
    public static void setFlagValue(Activity activity, String value) {
        new AppPreferences(activity != null ? activity : AppController.getInstance()).putString(PREF_FLAG_VALUE, value);
    }

    public static final String PREF_CART_TIMESTAMP = "cart_timestamp";

    /** When the cart was last loaded (ms since the epoch); 0 makes the next screen load it afresh. */
    public static void setCartTimestamp(long time) {
        AppController app = AppController.getInstance();
        if (app != null) {
            new AppPreferences(app).put(PREF_CART_TIMESTAMP, time);
        }
    }

    /**
     * Keeps a token that a TokenListener received, as saveToken does (an empty refresh token keeps
     * the one there is).
     */
    public void updateToken(String refreshToken, String accessToken, long expiresIn, String loginType, TokenListener listener) {
        saveToken(refreshToken, accessToken, expiresIn, loginType, AppController.getInstance());
    }

    /** Shows the app's texts in the language ("en", "ar") from now on, and sends the pushes in it. */
    public static void applyLanguage(String language, Context context) {
        String country = LocaleUtils.getCountry(context);
        Locale locale = new Locale(language, country.toUpperCase(Locale.ROOT));
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        PushManager.updateLocale(language, country);
    }

    /** The language ("en" or "ar") the app's texts are shown in. */
    public static String getAppLanguage(Context context) {
        return LocaleUtils.getLanguage(context);
    }

    /** The text of a setting, "" where it has none. */
    public static String getPreference(String key) {
        return new AppPreferences(AppController.getInstance()).getString(key);
    }

    /** Keeps the password the user changed to (setting "PASSWORD"). */
    public static void savePassword(String password) {
        new AppPreferences(AppController.getInstance()).putString("PASSWORD", password);
    }

    /** Whether the user stays signed in ("true"), as isKeepLoggedIn reads it. */
    public static void setRememberFlag(Context context, String value) {
        new AppPreferences(context).putBoolean(PREF_KEEP_LOGGED_IN, "true".equalsIgnoreCase(value));
    }

    /** Keeps whether ("true") something was just added to the basket, for the screens that show the basket next. */
    public static void setAddedFlag(Context context, String value) {
        new AppPreferences(context).putString("ADDED_TO_BASKET", value);
    }

    /** Reports a signed-in user's add to basket: the cart entry and its discount. */
    public static void trackLoggedInAdd(String entryId, String discount) {
        trackAdd(entryId, discount, "registered");
    }

    /** Reports a guest's add to basket: the cart entry and its discount. */
    public static void trackGuestAdd(String entryId, String discount) {
        trackAdd(entryId, discount, "guest");
    }

    private static void trackAdd(String entryId, String discount, String customer) {
        java.util.Map<String, Object> attributes = new java.util.HashMap<>();
        attributes.put("entryId", entryId);
        attributes.put("discount", discount);
        attributes.put("customerType", customer);
        EventTracker.trackEvent(AppController.getInstance(), "Add To Basket", attributes);
    }

    /** The client of the app's server (its base address, headers and converters). */
    public static Retrofit getApiClient(Context context) {
        return AppController.getInstance().getRetrofit();
    }

    /** The signed-in user's e-mail. */
    public static String getEmail(Context context) {
        return new AppPreferences(context).getString("EMAIL");
    }

    /** Keeps whether the user holds a loyalty (Shukran) account, which the account screens read as "isLoyal". */
    public static void saveShukranStatus(Context context, String value) {
        new AppPreferences(context).setBoolean("isLoyal", Boolean.parseBoolean(value));
    }

    public static void setLoyaltyMember(Context context, String value) {
        saveShukranStatus(context, value);
    }

    /** Opens the terms and conditions in the app's web page screen, as a static page where staticPage is "true". */
    public static void openPage(Context context, String staticPage) {
        android.content.Intent intent = new android.content.Intent(context, com.galnoto.dorrotro.authorization.view.WebPageActivity.class);
        intent.putExtra("URL", "/termsandconditions");
        if (Boolean.parseBoolean(staticPage)) {
            intent.putExtra("FragTag", "StaticPage");
        }
        context.startActivity(intent);
    }

    /** The signed-in shopper's session (the access token). */
    public static String getSessionId() {
        return getAccessToken();
    }

    /** Opens a product's page; the signed-in shopper's and a guest's page are the same. */
    public static void openProductForUser(String code, String sku) {
        openProductForGuest(code, sku);
    }

    public static void openProductForGuest(String code, String sku) {
        AppController app = AppController.getInstance();
        app.startActivity(new android.content.Intent(app, com.galnoto.dorrotro.bx2.product.view.ProductDetailsActivity.class)
                .putExtra("argument_product_id", code).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The account: a guest signs in first. */
    public static void launchAccount(Context context, String fromCart) {
        context.startActivity(com.galnoto.dorrotro.bx2.commons.utils.IntentHelper.INSTANCE.getLoginIntent(context).putExtra("fromCart", fromCart));
    }
}
