/*
 * Hosts a navigation graph for a single string identifier. onCreate reads "navigationIdentifier"
 * from the launching intent, and resolveDestination maps it by ordered substring checks to a
 * destination id and an argument Bundle. applyDestination then makes that destination the graph's
 * start. When resolution gives -1, handleDeepLink finishes the activity with RESULT_OK and hands
 * the identifier back to the caller. navigateTo and handleDeepLink reuse the same resolution
 * later, but they only navigate when the inflated graph contains the destination. navController
 * must be assigned in onCreate before any of these run.
 */
package com.galnoto.dorrotro.bx2.launcherhelper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.contains
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import com.applications.lifestyle.R
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.view.LMSActivity
import com.galnoto.dorrotro.bx2.launcher.CartActivityCallback
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.deeplink.DeepLinkResolver
import com.galnoto.dorrotro.view.utils.AnalyticsUtils

/**
 * The overridden navigation callbacks let screens hosted here drive this activity's NavController,
 * go up, or finish it with a result.
 */
class LauncherHelperActivity : LMSActivity(), CartActivityCallback {
    /**
     * Assigned only after the NavHostFragment is found. If onCreate returns early, any later use
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    /**
     * Stays null until applyDestination runs. While it is null, onSupportNavigateUp returns false,
     * so back and up fall through to the default handling.
     */
    private var appBarConfiguration: AppBarConfiguration ?= null

    /**
     * Returns a Pair of Destination resource and modified bundle.
     * A destination resource of '-1' implies that no destination was found.
     */
    private fun resolveDestination(navIdentifier: String?, extras: Bundle): Pair<Int, Bundle> {
        // Null or blank identifiers resolve to -1 with a fresh Bundle, so the caller's extras are
        // dropped.
        if (navIdentifier.isNullOrBlank()) {
            return Pair(-1, Bundle())
        }
        // Known routes are tested first, so an identifier that also matches a later pattern
        // resolves here. For example, "/offers/c/x" contains "/c/". Only the smartSearch, /r/ and
        // myCredit routes get a web view here; every other known route returns -1 and goes back to
        // the caller.
        if (isKnownRoute(navIdentifier)) {
            if (navIdentifier.contains("/smartSearch")) {
                // These branches write into the Bundle that was passed in, so the caller's extras
                // are modified.
                extras.putString("FRAGMENT_URL", navIdentifier)
                extras.putString(
                    "FRAGMENT_TITLE",
                    getString(R.string.ai_webview_title)
                )
                return Pair(R.id.navigation_global_web_view_dest, extras)
            } else if (navIdentifier.contains("/r/")) {
                extras.putString("FRAGMENT_URL", navIdentifier)
                extras.putString("FRAGMENT_TITLE", "Recommendations")
                return Pair(R.id.navigation_global_web_view_dest, extras)
            } else if (navIdentifier?.contains("/myCredit") == true) {
                extras.putString("FRAGMENT_URL", navIdentifier)
                extras.putString(
                    "FRAGMENT_TITLE",
                    getString(R.string.myCredit)
                )
                return Pair(R.id.navigation_global_web_view_dest, extras)
            } else {
                return Pair(-1, extras)
            }
        }
        // The remaining patterns are tested in this order, and the first substring match wins.
        if (navIdentifier.contains("/brandExpWebview")) {
            return Pair(R.id.navigation_brand_exp_webview, extras)
        } else if (navIdentifier.contains("/NotificationsCenter")) {
            return Pair(R.id.navigation_notification_dest, extras)
        } else if (navIdentifier.contains("/storelocator")) {
            return Pair(R.id.navigation_store_locator_dest, extras)
        } else if (navIdentifier.contains("/NotificationsSettings")) {
            return Pair(R.id.navigation_notification_settings_dest, extras)
        } else if (!TextUtils.isEmpty(AppConfig.helpCentreURLFormat) &&
            navIdentifier.contains(AppConfig.helpCentreURLFormat)
        ) {
            // This branch is reached only when helpCentreURLFormat is non-empty, because every
            // string contains the empty string. The raw identifier is shown unchanged, unlike the
            // onedirect branch.
            extras.putString("FRAGMENT_URL", navIdentifier)
            return Pair(R.id.navigation_global_web_view_dest, extras)
        } else if (navIdentifier.contains("onedirect")) {
            // Identifiers containing "onedirect" are rewritten by DeepLinkResolver before being
            // loaded in the web view.
            val deepLink = DeepLinkResolver.resolveUrl(navIdentifier)
            extras.putString("FRAGMENT_URL", deepLink)
            return Pair(R.id.navigation_global_web_view_dest, extras)
        } else if (navIdentifier.contains("/feedback") || navIdentifier.contains("/write-to-us")) {
            return Pair(R.id.navigation_feedback_dest, extras)
        } else if (navIdentifier.contains("/offers")) {
            return Pair(R.id.navigation_offers_dest, extras)
        } else if (navIdentifier.contains("/ctc/")) {
            return Pair(R.id.navigation_complete_collection_dest, extras)
        } else if (navIdentifier.contains("/cncsettings")) {
            return Pair(R.id.navigation_cnc_settings_dest, extras)
        } else if (navIdentifier.contains("/gift-card") &&
            !navIdentifier.contains(AppConfig.GIFT_CARD_WOOHOO_TEXT)
        ) {
            // Gift-card identifiers that contain GIFT_CARD_WOOHOO_TEXT skip this branch and fall
            // through to the later checks.
            return Pair(R.id.navigation_gift_card_dest, extras)
        } else if (navIdentifier.contains("/restoreregisteredcart")) {
            // Side effect: the saved EMAIL preference is stored on DeepLinkResolver before the
            // cart destination is returned.
            DeepLinkResolver.userEmail = AppPreferences(AppController.getInstance()).getString("EMAIL")
            return Pair(R.id.navigation_cart, extras)
        } else if (navIdentifier.contains("/sis/")) {
            // SIS links have no destination here.
            return Pair(-1, extras)
        } else if (navIdentifier.contains("://") &&
            !(navIdentifier.contains("://") && navIdentifier.contains(AppConfig.domainName)) &&
            !(navIdentifier.contains("zendesk") || navIdentifier.contains("youtube"))
        ) {
            // This branch is reached for identifiers with a scheme that are not on
            // AppConfig.domainName and do not mention zendesk or youtube. Only videodelivery.net
            // URLs open the video player; other external links return -1 to the caller.
            if (navIdentifier.contains("videodelivery.net")) {
                extras.putString("argument_video_url", navIdentifier)
                return Pair(R.id.navigation_brand_exp_video_player, extras)
            } else {
                return Pair(-1, extras)
            }
        } else {
            // Fall back to global web-view.
            val deepLink = DeepLinkResolver.resolveUrl(navIdentifier)
            // Everything else ends up here: same-domain, zendesk and youtube URLs and scheme-less
            // paths all open in the global web view with the resolved URL.
            extras.putString("FRAGMENT_URL", deepLink)
            // These analytics checks are independent ifs, so one identifier can fire several
            // events. For example, "/helpShipping-return" tracks both Shipping and Returns
            // process.
            if (navIdentifier.contains("helpShipping")) {
                AnalyticsUtils.trackEvent("Let us help you", "Shipping", "Shipping", "let_us_help_you")
            }
            if (navIdentifier.contains("return")) {
                AnalyticsUtils.trackEvent("Let us help you", "Returns process", "Returns process", "let_us_help_you")
            }
            if (navIdentifier.contains("Returns-Policy")) {
                AnalyticsUtils.trackEvent("Let us help you", "Returns policy", "Returns policy", "let_us_help_you")
            }
            if (navIdentifier.contains("")) {
            }
            return Pair(R.id.navigation_global_web_view_dest, extras)
        }
    }

    private fun isKnownRoute(navIdentifier: String): Boolean {
        // Each check matches the substring anywhere in the identifier. Because the plain "/search"
        // check is included, every "/search?" and "/search/?" identifier already matches through
        // it.
        return navIdentifier.contains("/p/") ||
                navIdentifier.contains("/shukranMyAccount") ||
                navIdentifier.contains("/createLoyaltyAccount") ||
                navIdentifier.contains("/my-account/loyalty/createLoyaltyAccount") ||
                navIdentifier.contains("/c/") ||
                navIdentifier.contains("/b/") ||
                navIdentifier.contains("/search?") ||
                navIdentifier.contains("/search/?") ||
                navIdentifier.contains("/search") ||
                navIdentifier.contains("/s/") ||
                navIdentifier.contains("/r/") ||
                navIdentifier.contains("/smartSearch") ||
                navIdentifier.contains("/myCredit") ||
                navIdentifier.contains("/department/") ||
                navIdentifier.contains("/voiceSearch") ||
                navIdentifier.contains("/textSearch") ||
                navIdentifier.contains("/payment") ||
                navIdentifier.contains("/communication") ||
                navIdentifier.contains("/orders") ||
                navIdentifier.contains("/myCredit") ||
                navIdentifier.contains("/reviews") ||
                navIdentifier.contains("/address") ||
                navIdentifier.contains("/account") ||
                navIdentifier.contains("/orderID#") ||
                navIdentifier.contains("/cart")
    }

    private fun applyDestination(mNavGraph: NavGraph, destinationPair: Pair<Int, Bundle>) {
        // The start destination must be set before setGraph. setGraph navigates straight to the
        // graph's start destination and passes the given Bundle as that destination's arguments.
        mNavGraph.setStartDestination(destinationPair.first)
        navController.setGraph(mNavGraph, destinationPair.second)

        // Built from the graph that was just set, so the resolved start destination is the
        // top-level destination. DisabledFlagSupplier makes the fallback report false when
        // up-navigation cannot go further.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener(DisabledFlagSupplier)
            .build()
    }

    final override fun navigateUp() {
        // Finishes the activity when there is nothing to navigate up to, including when no
        // AppBarConfiguration was built.
        if (!onSupportNavigateUp()) {
            finish()
        }
    }

    final override fun finishWithHome() {
        val resultIntent = Intent()
        // Reports "/" as the identifier in the result before finishing.
        resultIntent.putExtra("navigationIdentifier", "/")
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    final override fun setNavigationEnabled(index: Int) {
        // The index is ignored; every call just enables the analytics tracker.
        AppSettings.AnalyticsTracker.setEnabled(true)
    }

    final override fun onBackPressed() {
        // Defers to the default back handling only when up-navigation fails.
        if (!onSupportNavigateUp()) {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_host_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher_helper)

        // If the host fragment is missing, onCreate stops here and navController is never
        // assigned.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.bx2_launcher_helper_host_fragment)
                as NavHostFragment? ?: return

        navController = navHostFragment.navController
        val navGraph =
            navController.navInflater.inflate(R.navigation.bx2_launcher_helper_navigation)

        val navIdentifier = intent?.getStringExtra("navigationIdentifier")
        // All intent extras, including navigationIdentifier itself, become the start destination's
        // arguments.
        val extras = intent?.extras ?: Bundle()
        val destinationPair = resolveDestination(navIdentifier, extras)

        if (destinationPair.first != -1) {
            applyDestination(navGraph, destinationPair)
        } else {
            // A -1 result is resolved again in handleDeepLink, gives -1 again, and so finishes
            // with the identifier as the result. A null identifier is passed on as "", which also
            // resolves to -1.
            handleDeepLink(navIdentifier ?: "")
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        if (appBarConfiguration == null) return false
        // The controller is looked up from the host fragment's view rather than read from the
        // navController field.
        val controller: NavController =
            androidx.navigation.Navigation.findNavController(this, R.id.bx2_launcher_helper_host_fragment)
        return androidx.navigation.ui.NavigationUI.navigateUp(
            controller,
            appBarConfiguration!!
        )
    }

    final override fun navigateTo(context: Context?, navigationIdentifier: String, extras: Bundle) {
        val destinationPair = resolveDestination(navigationIdentifier, extras)

        if (destinationPair.first != -1) {
            // Unresolved identifiers and destinations absent from the inflated graph are ignored
            // silently, and the caller is not told.
            if (navController.graph.contains(destinationPair.first)) {
                navController.navigate(destinationPair.first, destinationPair.second)
            }
        }
    }

    final override fun handleDeepLink(deepLink: String) {
        val extras = Bundle()
        val intentExtras = intent?.extras
        if (intentExtras != null) {
            // Only showToolbar is copied from the launch intent. The other intent extras do not
            // reach the destination.
            extras.putBoolean("showToolbar", intentExtras.getBoolean("showToolbar", false))
        }
        val destinationPair = resolveDestination(deepLink, extras)

        if (destinationPair.first == -1) {
            // finish navigation with navigationIdentifier.
            val resultIntent = Intent()
            resultIntent.putExtra("navigationIdentifier", deepLink)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } else {
            if (navController.graph.contains(destinationPair.first)) {
                if (navController.graph.contains(destinationPair.first)) {
                    // The destination is pushed onto the current back stack rather than replacing
                    // the start destination.
                    navController.navigate(destinationPair.first, destinationPair.second)
                }
            }
        }
    }

    companion object {
        fun createIntent(context: Context, navIdentifier: String, args: Bundle = Bundle()): Intent {
            val launchIntent = Intent(context, LauncherHelperActivity::class.java)
            // The identifier is written into args itself, so a Bundle passed by the caller is
            // changed. The default argument creates a new Bundle on each call.
            args.putString("navigationIdentifier", navIdentifier)
            launchIntent.putExtras(args)
            return launchIntent
        }
    }

    /**
     * These callbacks are deliberately empty; navigation cancellation and idle states need no
     * handling here.
     */
    final override fun onNavigationCancelled() {}

    final override fun onNavigationIdle() {}
}
