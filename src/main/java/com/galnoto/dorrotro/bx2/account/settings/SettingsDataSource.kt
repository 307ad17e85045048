package com.galnoto.dorrotro.bx2.account.settings

import android.content.Context
import com.applications.lifestyle.R
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.utils.BitmapUtils
import com.galnoto.dorrotro.utils.LocaleUtils
import com.galnoto.dorrotro.view.utils.RecentSearchStore

/**
 * The settings as the app keeps them: the language, the country (a change asks for the restart
 * that loads the country's config) and whether the user wants pushes.
 */
class SettingsDataSource(private val context: Context) {

    private val preferences = AppPreferences(context)

    fun getLanguageName(): String = context.getString(
        if (LocaleUtils.getLanguage(context) == "ar") R.string.settings_language_arabic else R.string.settings_language_english)

    fun getCountries(current: String): SettingsListData {
        val codes = context.resources.getStringArray(R.array.settings_country_codes).toList()
        val names = context.resources.getStringArray(R.array.settings_country_names).toList()
        return SettingsListData(context.getString(R.string.settings_country), names, codes, codes.indexOf(current))
    }

    /** The country's name; its code where the app does not sell there. */
    fun getCountryName(code: String): String {
        val index = context.resources.getStringArray(R.array.settings_country_codes).indexOf(code)
        return if (index < 0) code else context.resources.getStringArray(R.array.settings_country_names)[index]
    }

    fun setCountry(code: String) {
        if (code == LocaleUtils.getCountry(context)) {
            return
        }
        preferences.putString(AppConfig.PREF_COUNTRY, code)
        AppConfig.country = code
        BitmapUtils.setRefreshRequired(true)
    }

    fun isPushEnabled(): Boolean = preferences.getBoolean(PREF_PUSH_ENABLED, true)

    fun setPushEnabled(enabled: Boolean) {
        preferences.putBoolean(PREF_PUSH_ENABLED, enabled)
    }

    companion object {
        const val PREF_PUSH_ENABLED = RecentSearchStore.PREF_PUSH_ENABLED
    }
}
