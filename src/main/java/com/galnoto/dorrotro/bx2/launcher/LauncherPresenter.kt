package com.galnoto.dorrotro.bx2.launcher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnoto.dorrotro.api.service.ApiConfig
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.data.service.BasketService
import com.galnoto.dorrotro.deeplink.DeepLinkResolver
import com.galnoto.dorrotro.deeplink.DeepLinkResolver.Route
import com.galnoto.dorrotro.deeplink.DeepLinkTracker
import com.galnoto.dorrotro.domain.interactor.main.BasketCountInteractor
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.galnoto.dorrotro.module.utils.NavigationArgs

/**
 * The launcher's logic: the launch and new intents' links, links from the pages and the helper
 * screen resolved through [DeepLinkResolver] into the view's destinations, pages and outside
 * links; referrals; the basket badge from the backend's cart; the forced logout.
 */
class LauncherPresenter(private val view: LauncherView) {

    private var scheme = ""
    private var currentLink = ""

    /**
     * Reads the launch params: the app's link scheme; a session whose token expired (expiry, in
     * ms) with nothing to renew it is ended; the link the launcher was opened with
     * (navigationIdentifier, or fragment) is followed and taken off the intent; a waiting Branch
     * referral is applied. Then the launcher's data and the basket count are loaded.
     */
    fun start(params: NavigationArgs) {
        val extras = params.toBundle()
        scheme = extras.getString("scheme") ?: ""
        val expiry = extras.getLong("expiry", 0L)
        if (expiry in 1 until System.currentTimeMillis() && ApiConfig.refreshToken.isNullOrEmpty()) {
            view.clearUserSession()
        }
        followIntentLink(extras)
        val referral = DeepLinkResolver.BRANCH_REFERRAL_VALUE
        if (!referral.isNullOrEmpty()) {
            applyReferral(referral)
        }
        view.updateNotificationDot()
        view.fetchData()
        loadBasketCount()
    }

    /** The launcher was opened again: follows the new intent's link. */
    fun handleNewIntent(params: NavigationArgs) {
        followIntentLink(params.toBundle())
    }

    private fun followIntentLink(extras: Bundle) {
        for (key in LINK_KEYS) {
            val link = extras.getString(key)
            if (!link.isNullOrEmpty()) {
                view.removeIntentExtra(key)
                DeepLinkTracker.getInstance(DeepLinkTracker.DEFAULT).setLink(link)
                navigateTo(null, link, extras)
                return
            }
        }
    }

    fun handleDeepLink(deepLink: String) = navigateTo(null, deepLink, Bundle())

    /** Takes the launcher where a link leads (see [DeepLinkResolver.resolve]). */
    fun navigateTo(context: Context?, navigationIdentifier: String, arguments: Bundle) {
        val args = Bundle(arguments)
        LINK_KEYS.forEach { args.remove(it) }
        val route = DeepLinkResolver.resolve(navigationIdentifier, scheme, args)
        if (route.kind == Route.DESTINATION || route.kind == Route.HOME) {
            currentLink = route.link
        }
        when (route.kind) {
            Route.HOME -> view.navigateToHome()
            Route.DESTINATION -> view.navigateToDestination(route.destinationId, route.args)
            Route.CART -> view.openCart()
            Route.ORDER_TRACKING -> view.openOrderTracking(route.link, route.extra)
            Route.SURVEY -> view.openNpsSurvey()
            Route.REFERRAL -> applyReferral(route.link)
            Route.SIGN_IN -> {
                DeepLinkTracker.getInstance(
                    if (route.link == "login") DeepLinkTracker.LOGIN_TYPE else DeepLinkTracker.SIGNUP_TYPE
                ).setLink(navigationIdentifier)
                view.openFragmentPage(SIGN_IN_REQUEST, route.link)
            }
            Route.BRANCH -> view.openBranchLink(route.link)
            Route.EXTERNAL -> view.openExternalLink(route.link)
            else -> {
                // The helper screen shows its pages, and hands back (request 101) what it can't.
                val intent = Intent().setClassName(context ?: AppController.getInstance(), HELPER_ACTIVITY)
                intent.putExtras(route.args)
                intent.putExtra("navigationIdentifier", route.link)
                view.startIntentForResult(intent, HELPER_REQUEST)
            }
        }
    }

    /**
     * Applies a referral link: keeps its code and the link for the basket's eligibility check,
     * and shows whether the programme runs and the shopper may use it (a referral is for a
     * shopper who is not signed in).
     */
    fun applyReferral(url: String) {
        DeepLinkResolver.BRANCH_REFERRAL_VALUE = null
        val code = DeepLinkResolver.referralCodeOf(url)
        if (code.isEmpty()) {
            view.unsupportedOperation()
            return
        }
        if (AppConfig.referralEnabled) {
            DeepLinkResolver.referralCode = code
            DeepLinkResolver.pendingLink = url
        }
        view.openReferralPage(AppConfig.referralEnabled, ApiConfig.accessToken.isNullOrEmpty())
    }

    /** Loads the launcher's data again and the basket count, then shows the current page anew. */
    fun reloadData() {
        view.fetchData()
        loadBasketCount()
        refreshCurrentPage()
    }

    /** Shows the page the launcher is on anew: the last link followed, or the home page from the top. */
    fun refreshCurrentPage() {
        if (currentLink.isEmpty() || currentLink == "/") {
            view.navigateToHomeTab(true)
        } else {
            handleDeepLink(currentLink)
        }
    }

    /** Ends the session once (remembered under forceUserLogout) and shows the home page. */
    fun forceLogout() {
        AppPreferences(AppController.getInstance()).putBoolean("forceUserLogout", false)
        view.clearUserSession()
        view.navigateToHome()
    }

    /** The bottom navigation always shows its labels. */
    fun getLabelVisibilityMode(): Int = LabelVisibilityMode.LABEL_VISIBILITY_LABELED

    /** The basket badge: the units in the shopper's cart on the backend; none without a cart. */
    private fun loadBasketCount() {
        BasketCountInteractor(BasketService()).execute { answer ->
            view.updateBasketBadge(BasketCountInteractor.totalUnitCount(answer))
        }
    }

    companion object {
        const val HELPER_REQUEST = 101
        const val SIGN_IN_REQUEST = 102
        private const val HELPER_ACTIVITY = "com.galnoto.dorrotro.bx2.launcherhelper.LauncherHelperActivity"
        private val LINK_KEYS = arrayOf("navigationIdentifier", "fragment")
    }
}
