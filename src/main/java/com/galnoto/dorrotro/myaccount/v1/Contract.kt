package com.galnoto.dorrotro.myaccount.v1

/**
 * What the account host does for the account screens that name it (CNCSettingsFragmentV1,
 * UserSubscriptionFragment): sets the action bar's title and answers a click on the
 * click-and-collect settings row (the store to collect from).
 */
interface Contract {
    fun configureActionBar(title: String)

    fun setToolbarTitle(title: String)

    fun onSettingsRowClick()
}
