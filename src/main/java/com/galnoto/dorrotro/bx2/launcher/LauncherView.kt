package com.galnoto.dorrotro.bx2.launcher

import android.content.Intent
import android.os.Bundle

/**
 * The launcher screen as its presenter sees it: where it navigates, what it opens, its badges and
 * the session it ends.
 */
interface LauncherView {
    /** A link asked for something this screen does not do. */
    fun unsupportedOperation()
    fun navigateUpOrFinish()
    fun navigateToHome()
    fun navigateToHomeTab(clearExisting: Boolean)
    fun navigateToDestination(id: Int, args: Bundle?)
    fun navigateToLink(linkURL: String, flags: Int, args: Bundle?)
    fun openDeepLink(deepLink: String)
    fun openCart()
    fun openFragmentPage(requestCode: Int, pageToDisplay: String)
    fun openNpsSurvey()
    fun openExternalLink(linkURL: String)
    fun openBranchLink(linkURL: String)
    fun openOrderTracking(OrderIDUrl: String, trackUrl: String)
    fun openPowerReview(linkUrl: String, productId: Int)
    fun openReferralPage(isRefsystemEnabled: Boolean, userRefApplicable: Boolean)
    fun removeIntentExtra(key: String)
    fun startIntentForResult(intent: Intent, requestCode: Int)
    fun fetchData()
    fun reloadData()
    fun refreshCurrentPage()
    fun clearUserSession()
    fun updateNotificationDot()
    fun updateBasketBadge(shoppingCartCount: Int)
}
