package com.galnoto.dorrotro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;

import java.util.Locale;

/**
 * The language ("en" or "ar") and country the user chose, and contexts that show them.
 */
public final class LocaleUtils {

    public static final String PREF_LANGUAGE = "selected_language";

    private LocaleUtils() {
    }

    public static String getLanguage(Context context) {
        String language = new AppPreferences(context).getString(PREF_LANGUAGE);
        return language.isEmpty() ? "en" : language;
    }

    public static boolean isArabic() {
        return "ar".equals(getLanguage(AppController.getInstance()));
    }

    /** True where the chosen language is written right to left. */
    public static boolean isRtl() {
        return isArabic();
    }

    public static String getCountry(Context context) {
        String country = new AppPreferences(context).getString(AppConfig.PREF_COUNTRY);
        return country.isEmpty() ? AppConfig.country : country;
    }

    /** The ISO code ("ae") of the country the user shops in; the configured country without a context. */
    public static String getCountryIsoCode(Context context) {
        return context == null ? AppConfig.country : getCountry(context);
    }

    /** A context whose resources speak the chosen language. */
    public static Context wrap(Context base) {
        return wrapContext(base, "");
    }

    /** A context whose resources speak the given language ("en", "ar"); an empty one means the chosen language. */
    public static Context wrapContext(Context base, String language) {
        String lang = language == null || language.isEmpty() ? getLanguage(base) : language;
        Locale locale = new Locale(lang, getCountry(base).toUpperCase(Locale.ROOT));
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return base.createConfigurationContext(configuration);
    }

    /** The code of the chosen language ("en" or "ar"), as the backend's requests name it. */
    public static String getLanguageCode(Context context) {
        return getLanguage(context);
    }

    /** Keeps the language ("en", "ar") the user chose; with recreate, an activity context is built again in it. */
    public static void setLanguage(Context context, String language, boolean recreate) {
        new AppPreferences(context).putString(PREF_LANGUAGE, language);
        if (recreate && context instanceof Activity) {
            ((Activity) context).recreate();
        }
    }

    /** The same as wrapContext: a context whose resources speak the given language (empty: the chosen one). */
    public static Context updateLocale(Context base, String language) {
        return wrapContext(base, language);
    }

    /** The caller-facing name of {@link #isArabic()}: the chosen language is Arabic. */
    public static boolean isArabicLocale() {
        return isArabic();
    }
}
