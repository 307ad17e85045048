package com.galnoto.dorrotro.deeplink;

import android.net.Uri;
import android.os.Bundle;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.utils.LocaleUtils;

/**
 * Resolves the app's links (paths such as "/p/123", links of the app's scheme, links of the shop's
 * site, Branch links and others' links) into where the launcher takes them, and keeps what a link
 * leaves for later screens: the survey to open, the referral and promo codes, the link waiting
 * for a sign-in, the email whose cart a restore link restores.
 */
public final class DeepLinkResolver {

    /** The survey page that the last survey link ("/nps") named. */
    public static String surveyUrl;
    /** A referral link that a Branch session brought, waiting to be applied. */
    public static String BRANCH_REFERRAL_VALUE;
    /** The email of the registered cart that a "/restoreregisteredcart" link restores. */
    public static String userEmail;
    /** A referral link whose eligibility is still to be checked. */
    public static String pendingLink;
    /** The promo code of the last link that carried one ("promo" parameter), for the basket. */
    public static String promoCode;
    /** The referral code of the last referral link, for the basket. */
    public static String referralCode;

    private DeepLinkResolver() {
    }

    /** Where a link leads. */
    public static final class Route {
        public static final int HOME = 0;
        public static final int DESTINATION = 1;
        public static final int CART = 2;
        public static final int ORDER_TRACKING = 3;
        public static final int SURVEY = 4;
        public static final int REFERRAL = 5;
        public static final int SIGN_IN = 6;
        public static final int BRANCH = 7;
        public static final int EXTERNAL = 8;
        /** A page of the helper screen (web pages, store locator, offers...), or a link unknown here. */
        public static final int HELPER = 9;

        public final int kind;
        public final int destinationId;
        public final Bundle args;
        /** The link (for ORDER_TRACKING its order part, for SIGN_IN the page to show). */
        public final String link;
        /** ORDER_TRACKING: the tracking URL. */
        public final String extra;

        Route(int kind, int destinationId, Bundle args, String link, String extra) {
            this.kind = kind;
            this.destinationId = destinationId;
            this.args = args;
            this.link = link;
            this.extra = extra;
        }
    }

    /**
     * Resolves a link. Links of the app's scheme and of the shop's site are read by their path;
     * paths of the launcher's pages become its navigation destinations (with their arguments
     * added to args), the rest of the paths go to the helper screen.
     */
    public static Route resolve(String link, String scheme, Bundle args) {
        Bundle extras = args == null ? new Bundle() : args;
        String path = link == null ? "" : link.trim();
        if (scheme != null && !scheme.isEmpty() && path.startsWith(scheme + "://")) {
            path = "/" + path.substring(scheme.length() + 3).replaceFirst("^/+", "");
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            Uri uri = Uri.parse(path);
            String host = uri.getHost() == null ? "" : uri.getHost();
            if (host.endsWith("app.link")) {
                return new Route(Route.BRANCH, -1, extras, path, null);
            }
            if (AppConfig.domainName.isEmpty() || !host.endsWith(AppConfig.domainName)) {
                return new Route(Route.EXTERNAL, -1, extras, path, null);
            }
            path = path.substring(path.indexOf(host) + host.length());
        }
        if (path.isEmpty() || path.equals("/")) {
            return new Route(Route.HOME, -1, extras, "/", null);
        }
        Uri uri = Uri.parse(path);
        String promo = uri.isHierarchical() ? uri.getQueryParameter("promo") : null;
        if (promo != null && !promo.isEmpty()) {
            promoCode = promo;
        }
        if (path.startsWith("/orderID#")) {
            int track = path.indexOf("trackUrl=");
            return new Route(Route.ORDER_TRACKING, -1, extras, track < 0 ? path : path.substring(0, track),
                    track < 0 ? "" : path.substring(track + "trackUrl=".length()));
        }
        if (matches(path, "/cart") || matches(path, "/basket")) {
            return new Route(Route.CART, -1, extras, path, null);
        }
        if (matches(path, "/nps")) {
            surveyUrl = resolveUrl(path);
            return new Route(Route.SURVEY, -1, extras, path, null);
        }
        if (matches(path, "/referral")) {
            return new Route(Route.REFERRAL, -1, extras, path, null);
        }
        if (matches(path, "/login") || matches(path, "/signup")) {
            return new Route(Route.SIGN_IN, -1, extras, matches(path, "/login") ? "login" : "signup", null);
        }
        // the query may hold ":" (facet values), which Uri takes for a scheme: read q off the path itself
        int q = path.indexOf("?q=");
        String searched = q < 0 ? null : Uri.decode(path.substring(q + 3).split("&")[0]);
        if ((matches(path, "/search") && searched != null && !searched.isEmpty()) || (path.startsWith("/s/") && path.length() > 3)) {
            extras.putString("URL", path);
            extras.putString("FragTag", "Search");
            return destination(listing(), extras, path);
        }
        if (matches(path, "/textSearch") || matches(path, "/voiceSearch") || matches(path, "/search")
                || path.startsWith("/s/")) {
            extras.putBoolean("showSearchpage", true);
            extras.putBoolean("VOICE_SEARCH", matches(path, "/voiceSearch"));
            String query = uri.getQueryParameter("q");
            if (query == null && path.startsWith("/s/")) {
                query = Uri.decode(path.substring(3));
            }
            extras.putString("query", query == null ? "" : query);
            return destination(R.id.navigation_search_dest, extras, path);
        }
        if (path.startsWith("/p/")) {
            extras.putString("productCode", segment(path, 3));
            extras.putString("argument_product_id", segment(path, 3));
            return destination(R.id.navigation_product_dest, extras, path);
        }
        if (path.startsWith("/department/")) {
            return destination(R.id.navigation_department_dest, extras, path);
        }
        if (path.startsWith("/sis/")) {
            return destination(R.id.navigation_sis_dest, extras, path);
        }
        if (path.startsWith("/c/") || path.startsWith("/b/")) {
            extras.putString("URL", path);
            extras.putString("FragTag", "Category");
            return destination(listing(), extras, path);
        }
        if (matches(path, "/favorite")) {
            return destination(R.id.navigation_favourite_dest, extras, path);
        }
        if (matches(path, "/instore")) {
            return destination(R.id.navigation_instore_dest, extras, path);
        }
        if (matches(path, "/app_settings")) {
            return destination(R.id.navigation_app_settings_dest, extras, path);
        }
        for (String section : ACCOUNT_SECTIONS) {
            if (matches(path, section) || path.startsWith("/my-account" + section)) {
                extras.putString("section", section);
                return destination(R.id.navigation_account_dest, extras, path);
            }
        }
        return new Route(Route.HELPER, -1, extras, path, null);
    }

    /** The product list: the Unbxd one where the app's Unbxd search is on, else the Algolia one. */
    private static int listing() {
        return AppConfig.isBxdSearchEnabled ? R.id.navigation_listing_dest_bxd : R.id.navigation_listing_dest;
    }

    private static final String[] ACCOUNT_SECTIONS = {"/account", "/orders", "/payment", "/address",
            "/communication", "/reviews", "/cncsettings", "/shukranMyAccount", "/loyalty/createLoyaltyAccount",
            "/createLoyaltyAccount"};

    /**
     * The web address of a link for the in-app web view: addresses stay as they are, a path is
     * put on the shop's site for the shopper's country and language ("/help" becomes
     * "https://site/ae/en/help").
     */
    public static String resolveUrl(String link) {
        if (link == null) {
            return "";
        }
        if (link.contains("://")) {
            return link;
        }
        String path = link.startsWith("/") ? link : "/" + link;
        return "https://" + AppConfig.domainName + "/" + AppConfig.country + "/"
                + LocaleUtils.getLanguage(AppController.getInstance()) + path;
    }

    /** The referral code of a referral link: its "code" parameter, else its last path segment. */
    public static String referralCodeOf(String link) {
        Uri uri = Uri.parse(link == null ? "" : link);
        String code = uri.isHierarchical() ? uri.getQueryParameter("code") : null;
        if (code == null || code.isEmpty()) {
            code = uri.getLastPathSegment();
        }
        return code == null || code.equals("referral") ? "" : code;
    }

    private static Route destination(int id, Bundle extras, String path) {
        extras.putString("navigationIdentifier", path);
        return new Route(Route.DESTINATION, id, extras, path, null);
    }

    /** The path is the route itself or the route followed by "/", "?" or "#". */
    private static boolean matches(String path, String route) {
        if (!path.startsWith(route)) {
            return false;
        }
        if (path.length() == route.length()) {
            return true;
        }
        char next = path.charAt(route.length());
        return next == '/' || next == '?' || next == '#';
    }

    private static String segment(String path, int from) {
        String rest = path.substring(from);
        int end = rest.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int at = rest.indexOf(c);
            if (at >= 0 && at < end) {
                end = at;
            }
        }
        return rest.substring(0, end);
    }
}
