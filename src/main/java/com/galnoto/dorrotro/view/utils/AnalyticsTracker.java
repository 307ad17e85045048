package com.galnoto.dorrotro.view.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.gdms.model.DeliveryDate;

/**
 * The screens' own analytics events (clicks, the mobile linking snackbar, payment errors), handed
 * on to {@link AnalyticsUtils}.
 */
public final class AnalyticsTracker {

    public static final String CATEGORY_CLICK = "Click";
    public static final String CATEGORY_MOBILE_LINKING = "Mobile Linking";
    public static final String CATEGORY_PAYMENT = "Payment";

    private AnalyticsTracker() {
    }

    public static void trackEvent(String category, String action, String label) {
        AnalyticsUtils.trackEvent(category, action, label);
    }

    /** A click on the element of the given name, on the current screen. */
    public static void trackClick(String elementName) {
        AnalyticsUtils.trackEvent(CATEGORY_CLICK, elementName);
    }

    /** The mobile linking snackbar was shown. */
    public static void showSnackbar() {
        AnalyticsUtils.trackEvent(CATEGORY_MOBILE_LINKING, "Snackbar viewed");
    }

    /** The mobile linking snackbar's link or dismiss, by its text. */
    public static void showMessage(String message) {
        AnalyticsUtils.trackEvent(CATEGORY_MOBILE_LINKING, "Snackbar clicked", message);
    }

    /** A failed payment, by its readable reason; null (an error of no known kind) sends nothing. */
    public static void trackPaymentError(String reason) {
        if (reason != null) {
            AnalyticsUtils.trackEvent(CATEGORY_PAYMENT, "Payment Failed", reason);
        }
    }

    /** The app's version name ("6.38"), or "" when the package can't be read. */
    public static String getAppVersion() {
        AppController app = AppController.getInstance();
        try {
            String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return version != null ? version : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** A delivery date picked for a concept of the cart. */
    public static void trackDeliveryDate(Context context, DeliveryDate deliveryDate) {
        AnalyticsUtils.trackEvent("Checkout", "Delivery date selected", deliveryDate.getDayOfMonth());
    }
}
