package com.galnoto.dorrotro.view.utils;

import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;

/**
 * Search history and the push switches that go with it.
 */
public final class RecentSearchStore {

    public static final String PREF_PUSH_ENABLED = "isPushEnabled";

    private RecentSearchStore() {
    }

    public static boolean isMoEngageEnabled() {
        return AppConfig.isMoEngageEnabled();
    }

    public static boolean isPushEnabled() {
        AppPreferences preferences = new AppPreferences(AppController.getInstance());
        return !preferences.contains(PREF_PUSH_ENABLED) || preferences.getBoolean(PREF_PUSH_ENABLED);
    }

    public static final String PREF_LAST_SEARCH = "lastSearchQuery";
    public static final String PREF_LAST_SEARCH_TEXT = "lastSearchIsText";

    /** Keeps the shopper's latest search, and whether it was typed (true) rather than picked from a list. */
    public static void saveSearch(String query, boolean textSearch) {
        AppPreferences preferences = new AppPreferences(AppController.getInstance());
        preferences.putString(PREF_LAST_SEARCH, query);
        preferences.putBoolean(PREF_LAST_SEARCH_TEXT, textSearch);
    }
}
