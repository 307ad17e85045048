package com.galnoto.dorrotro.myaccount.v1

/**
 * What the account host (MyAccountActivity) does for the screens it shows: opens another account
 * screen by its link, sets the action bar's title, and leaves for the app's home, the in-store
 * home, a product or any other deep link.
 */
interface AccountContract {
    fun openLink(url: String)

    fun configureActionBar(title: String)

    fun openInstore()

    fun openHome()

    fun openProduct(code: String)

    fun openDeepLink(linkUrl: String)
}
