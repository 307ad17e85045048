package com.galnoto.dorrotro.bx2.product.view;

import com.galnoto.dorrotro.application.AppSettings;

/**
 * The screens' page views, handed on to the application's tracker
 * ({@link AppSettings.AnalyticsTracker#trackPage}), which also makes the screen the one later
 * hits and searches are from.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    public static void trackScreen(String screenName) {
        AppSettings.AnalyticsTracker.trackPage(screenName);
    }

    public static void trackScreenView(String screenName) {
        trackScreen(screenName);
    }

    /** The product's instalment (EMI) terms for the page, or "" where it has none it is eligible for. */
    public static String buildEmiMessage(android.content.Context context, com.galnoto.dorrotro.bx2.product.domain.model.ProductV2 product) {
        com.galnoto.dorrotro.api.service.model.EmiInfoModel emi = product.getEmiInfo();
        if (emi == null || !emi.isEmiEligible || emi.emiThreshold == null) {
            return "";
        }
        return context.getString(com.applications.lifestyle.R.string.product_emi_eligible,
                com.galnoto.dorrotro.application.AppConfig.formatPrice(emi.emiThreshold.toString()));
    }
}
