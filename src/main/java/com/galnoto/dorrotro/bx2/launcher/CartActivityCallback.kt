package com.galnoto.dorrotro.bx2.launcher

import android.content.Context
import android.os.Bundle

/**
 * What the cart and the pages hosted with it ask of the screen that hosts them: going home, up or
 * away, following a link, and the host's state (refresh, retry, tab, message, navigation on or
 * off). A host overrides what it does; the rest falls back to the bodies here.
 */
interface CartActivityCallback {

    /** Leaves the hosted page for the home page. */
    fun navigateToHome() {}

    /** Leaves the host and has its caller show the home page. */
    fun finishWithHome() = navigateToHome()

    fun navigateUp() {}

    fun onCloseRequested() = navigateUp()

    /** Opens the page a navigation identifier names. */
    fun navigateTo(context: Context?, navigationIdentifier: String, extras: Bundle) {}

    fun handleDeepLink(deepLink: String) = navigateTo(null, deepLink, Bundle())

    fun onDeepLink(context: Context, url: String, extras: Bundle) = navigateTo(context, url, extras)

    fun setNavigationEnabled(index: Int) {}

    fun onTabSelected(position: Int) {}

    fun onRefresh() {}

    fun onRetry() = onRefresh()

    fun onMessage(message: String) {}

    fun onNavigationCancelled() {}

    fun onNavigationIdle() {}
}
