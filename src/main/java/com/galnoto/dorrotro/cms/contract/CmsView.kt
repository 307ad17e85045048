package com.galnoto.dorrotro.cms.contract

import android.os.Bundle

/**
 * The in-app web page as its presenter drives it: loading the page (with the session's headers
 * where the page needs them), keeping the web view's state, and the screens, apps and messages a
 * tapped link leads to.
 */
interface CmsView {

    /** Loads an address in the web view, with the session's headers on the pages that need them. */
    fun loadUrlWithAuth(url: String)

    /** Reloads the page from its address (retry after an error). */
    fun reloadPage()

    fun saveWebViewState(savedInstanceState: Bundle?)

    fun restoreWebState(savedInstanceState: Bundle?)

    fun scrollWebViewTo(scrollY: Int)

    /** A link of another app (its own scheme), opened by the app that handles it. */
    fun openDeepLink(navigationTarget: String)

    /** A web address outside the shop's site, opened outside the app. */
    fun openInAppUrl(url: String)

    /** A page of the app: the home opens it by its navigation identifier. */
    fun openNavigationTarget(navigationTarget: String)

    fun openCart()

    fun redirectToSignIn()

    /** A "tel:" link. */
    fun dialNumber(navigationTarget: String)

    /** A "mailto:" link. */
    fun sendEmail(navigationTarget: String)

    fun isToolbarShown(): Boolean

    fun isLoggedIn(): Boolean

    /** The page (path) that adds a membership; only a signed-in user may open it. */
    fun getAddMembershipUrl(): String

    fun setTitle(title: String)

    /** Shows the title the page was opened with, while the web view is on its first page. */
    fun setTitleFromArguments()

    fun showError(errorMessage: String)
}
