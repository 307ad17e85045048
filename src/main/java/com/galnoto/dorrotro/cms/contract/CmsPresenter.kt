package com.galnoto.dorrotro.cms.contract

import android.os.Bundle

/**
 * Loads the in-app web page and decides where each link tapped on it goes: inside the web view,
 * to one of the app's screens, or to another app.
 */
interface CmsPresenter {

    /** Takes the page's address ("FRAGMENT_URL") from the arguments and loads it, or restores the saved page. */
    fun initialize(savedInstanceState: Bundle?, arguments: Bundle?)

    /** Loads the page's address again. */
    fun loadPage()

    /** Whether the app handles the link itself; false lets the web view load it. */
    fun handleUrl(url: String): Boolean

    fun onPageFinished(url: String?)

    /** The page could not be loaded. */
    fun onPageError(description: String?)

    /** Gets the guest a cart, then loads the page again with it. */
    fun requestGuestCart(url: String)

    fun onDestroy()
}
