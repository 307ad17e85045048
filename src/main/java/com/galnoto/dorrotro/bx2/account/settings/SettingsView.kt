package com.galnoto.dorrotro.bx2.account.settings

/** The app settings screen as SettingsPresenter drives it. */
interface SettingsView {

    /** Offers the choices of a setting in a list dialog. */
    fun showListData(data: SettingsListData)

    /** Switches the app between English and Arabic. */
    fun switchAppLanguage()

    /** The user turned pushes on or off; the system may have to allow them first. */
    fun onPushToggled(status: Boolean)

    /** The country the user shops in ("ae"). */
    fun getCountry(): String
}
