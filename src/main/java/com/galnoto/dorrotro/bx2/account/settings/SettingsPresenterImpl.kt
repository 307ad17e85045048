package com.galnoto.dorrotro.bx2.account.settings

import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

/**
 * The app settings: the language row switches English and Arabic, the country row offers the
 * countries in a list dialog and keeps the one picked, the pushes' row keeps the user's choice
 * and lets the screen ask the system to allow notifications.
 */
class SettingsPresenterImpl(
    private val view: SettingsView,
    private val dataSource: SettingsDataSource
) : SettingsPresenter {

    private val language = SettingsItem(R.id.settings_language, R.string.settings_language, dataSource.getLanguageName())
    private val country = SettingsItem(R.id.settings_country, R.string.settings_country, dataSource.getCountryName(view.getCountry()))
    private val push = SettingsToggleItem(R.string.settings_push, dataSource.isPushEnabled())
    private val items: List<RecyclerItem> = listOf(language, country, push)

    override fun getSettingsItems(): List<RecyclerItem> = items

    override fun getPushNotificationPosition(): Int = items.indexOf(push)

    override fun onViewClick(viewId: Int, data: Any) {
        when (viewId) {
            R.id.settings_language -> {
                view.switchAppLanguage()
                language.value = dataSource.getLanguageName()
            }
            R.id.settings_country -> view.showListData(dataSource.getCountries(view.getCountry()))
            R.id.settings_list_item -> {
                dataSource.setCountry(data as String)
                country.value = dataSource.getCountryName(data)
            }
            R.id.switchSettings -> {
                val status = data as Boolean
                push.isChecked = status
                dataSource.setPushEnabled(status)
                view.onPushToggled(status)
            }
        }
    }
}
