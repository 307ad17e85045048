package com.galnoto.dorrotro.myaccount;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;

/**
 * The strip of the group's brand logos at the foot of the account and loyalty screens: India's
 * brands in India, the Gulf's elsewhere.
 */
public final class AccountLogos {

    private AccountLogos() {
    }

    public static int getFooterLogo() {
        return "in".equalsIgnoreCase(AppConfig.country) ? R.drawable.account_footer_logos_in : R.drawable.account_footer_logos;
    }

    public static int getFooterLogoResId() {
        return getFooterLogo();
    }

    public static int getLogoResId() {
        return getFooterLogo();
    }

    public static int getLogoResource() {
        return getFooterLogo();
    }

    public static int logoResource() {
        return getFooterLogo();
    }

    public static int appLogo() {
        return getFooterLogo();
    }
}
