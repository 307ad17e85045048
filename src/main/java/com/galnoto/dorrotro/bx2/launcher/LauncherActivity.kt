package com.galnoto.dorrotro.bx2.launcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.contains
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import com.applications.lifestyle.R
import com.facebook.login.LoginManager
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.algolia.helper.EventTracker as AlgoliaEventTracker
import com.galnoto.dorrotro.api.service.ApiConfig
import com.galnoto.dorrotro.api.service.network.NetworkCallback
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.authorization.view.WebPageActivity
import com.galnoto.dorrotro.base.view.LMSActivity
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.bx2.home.HomeFragment
import com.galnoto.dorrotro.bx2.max.home.MaxAndLifestyleHomeFragment
import com.galnoto.dorrotro.home.max.uber_home.HomepageCommonFragment
import com.galnoto.dorrotro.checkout.view.CartDetailsActivity
import com.galnoto.dorrotro.cms.powerreview.PowerReviewWebActivity
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.data.model.AccessTokenModel
import com.galnoto.dorrotro.deeplink.DeepLinkResolver
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.referrals.view.ReferralApplicableOrNotActivity
import com.galnoto.dorrotro.utils.AppUtils
import com.galnoto.dorrotro.utils.BitmapUtils
import com.galnoto.dorrotro.utils.EventTracker
import com.galnoto.dorrotro.utils.LocaleUtils
import com.galnoto.dorrotro.utils.SessionCallback
import com.galnoto.dorrotro.view.utils.AnalyticsTracker
import com.galnoto.dorrotro.view.utils.AnalyticsUtils
import io.branch.referral.Branch
import org.json.JSONObject
import java.lang.ref.WeakReference

class LauncherActivity : LMSActivity(), LauncherView, BottomNavigationView.OnNavigationItemSelectedListener,
    CartActivityCallback,SessionCallback,NetworkCallback {


    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var navController:  NavController
    private lateinit var presenter: LauncherPresenter
    private var gotoHomePage:Boolean = false
    private var appConfig: AppPreferences? = null

    // Constant for cart request
    private val cartRequestCode = 243

    // False while an external fetch is awaiting its response
    private var fetchInProgress = true

    // App update functionality
    private val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }
    private val installStateListener = InstallStateUpdatedListener {
        onInstallStateUpdate(it)
    }
    private val updateRequestCode = 9919

    override fun unsupportedOperation() {
    }

    /**
     * Creates an Intent to start LauncherActivity.
     * @param context The context from which the activity is started
     * @return Intent configured to launch LauncherActivity
     */
    companion object NavigationIntentFactory {
        fun createIntent(context: Context): Intent {
            return Intent(context, LauncherActivity::class.java)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleUtils.wrapContext(newBase, ""))
        ApiConfig.initialize()
    }

    /**
     * Handles navigation task operations.
     * Attempts to go up in the back stack, and if not possible, finishes the activity.
     */
    override fun navigateUpOrFinish() {
        if (!onSupportNavigateUp()) {
            finish()
        }
    }

    /**
     * Navigates back to the home page.
     */
    override fun navigateToHome() {

            navigateToHomeTab(false)

    }
    /**
     * Navigates to a specified destination with appropriate animations .
     * @param id The destination ID to navigate to
     * @param args The additional Bundle to pass to the destination
     */
    override fun navigateToDestination(id: Int, args: Bundle?) {
        if (id != -1 && id in navController.graph) {
            val navOptionsBuilder = NavOptions.Builder()
            navOptionsBuilder.setLaunchSingleTop(false)
            navOptionsBuilder.setEnterAnim(R.anim.nav_default_enter_anim)
            navOptionsBuilder.setExitAnim(R.anim.nav_default_exit_anim)
            navOptionsBuilder.setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            navOptionsBuilder.setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            if (args?.containsKey("showSearchpage") == true) {
                navOptionsBuilder.setPopUpTo(
                    if (AppConfig.isBxdSearchEnabled)
                        R.id.navigation_search_dest_bxd
                    else
                        R.id.navigation_search_dest, true
                )
            }

            val navOption = navOptionsBuilder.build()
            try {
                navController.navigate(id, args,navOption)
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    /**
     * Opens the cart page by launching the CartDetailsActivity.
     */
    override fun openCart() {
        val intent = Intent(this, CartDetailsActivity::class.java)
        startActivityForResult(intent, cartRequestCode, null)
    }


    /**
     * Opens a fragment page based on the specified identifier.
     * @param requestCode The request code for the activity result
     * @param pageToDisplay The page identifier passed to the opened screen
     */
    override fun openFragmentPage(requestCode: Int, pageToDisplay: String) {
        val intent = IntentHelper.getLoginIntent(this)
        intent.putExtra("fragmentToShow", pageToDisplay)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Opens a NPS (Net Promoter Score) survey page in a WebPageActivity.
     * It retrieves the survey URL from DeepLinkResolver and displays it in a web view.
     */
    override fun openNpsSurvey() {
        val intent = Intent(this@LauncherActivity, WebPageActivity::class.java).apply {
            putExtra(AppConstants.TITLE_KEY, "NPS Survey")
            putExtra("URL", DeepLinkResolver.surveyUrl)
            putExtra("FragTag", "StaticPage")
        }
        startActivity(intent)
    }

    /**
     * Opens an external link in a web browser or appropriate application.
     * Links containing the app's deep link schema or branch hosts are not opened.
     * @param linkURL The URL of the external link to open
     */
    override fun openExternalLink(linkURL: String) {
        try {
            val possibleReferralLink = linkURL.contains(getString(R.string.deeplinkschema))
            val branchURL = linkURL.contains(getString(R.string.deeplink_branch_host))
            val alternateBranchURL =
                linkURL.contains(getString(R.string.deeplink_alternate_branch_host))

            val actionIntent: Intent
            if (!possibleReferralLink && !branchURL && !alternateBranchURL) {
                actionIntent = Intent(Intent.ACTION_VIEW, Uri.parse(linkURL))
                if (actionIntent.resolveActivity(packageManager) != null) {
                    startActivity(actionIntent)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a branch link, typically used for deep linking and marketing attribution.
     * It retrieves the canonical URL or deep link data and dispatches it to the presenter.
     * @param linkURL The branch link to open
     */
    override fun openBranchLink(linkURL: String) {
        val sessionBuilder = Branch.sessionBuilder(this)
        val callback = Branch.BranchReferralInitListener { referringParams, error ->
            if (error == null) {
                var dataUrl = ""
                if (referringParams!!.has("\$canonical_url")) {
                    dataUrl = referringParams.getString("\$canonical_url")
                } else if (referringParams.has("\$deeplink_data")) {
                    dataUrl = referringParams.getString("\$deeplink_data")
                }

                // Dispatch the deep link
                if (dataUrl.isNotEmpty()) {
                    presenter.handleDeepLink(dataUrl)
                }
            }
        }
        sessionBuilder.withCallback(callback)
        sessionBuilder.withData(Uri.parse(linkURL))
        sessionBuilder.init()
    }

    /**
     * Opens the order tracking screen for a specific order.
     * @param OrderIDUrl The order part of the tracking fragment
     * @param trackUrl The tracking URL for the order
     */
    override fun openOrderTracking(OrderIDUrl: String, trackUrl: String) {
        val intent = IntentHelper.getHomeIntent(this)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("fragment", "$OrderIDUrl" + "trackUrl=$trackUrl")
        startActivity(intent)
    }

    /**
     * Opens a review page for a specific product.
     * @param linkUrl The URL of the review page.
     * @param productId The ID of the product.
     */
    override fun openPowerReview(linkUrl: String, productId: Int) {
        startActivity(
            PowerReviewWebActivity.createIntent(
                productId,
                linkUrl,
                this
            )
        )
    }

    /**
     * Opens a referral page or results based on user eligibility.
     * This method may navigate to different screens depending on the referral program status.
     * @param isRefsystemEnabled Whether the referral system is enabled
     * @param userRefApplicable Whether the user is eligible for the referral program
     */
    override fun openReferralPage(isRefsystemEnabled: Boolean, userRefApplicable: Boolean) {
        val intent = Intent(this, ReferralApplicableOrNotActivity::class.java)
        when {
            !isRefsystemEnabled -> intent.putExtra("name", "referralProgramDisabled")
            userRefApplicable -> intent.putExtra("name", "userApplicableForReferralProgram")
            else -> intent.putExtra("name", "userNotApplicableForReferralProgram")
        }
        startActivity(intent)
    }

    /**
     * Removes an extra from the intent.
     * @param key The key of the extra to remove
     */
    override fun removeIntentExtra(key: String) {
        intent?.removeExtra(key)
    }

    /**
     * Starts an activity for result with a specified intent and request code.
     * @param intent The intent to launch
     * @param requestCode The request code for the activity result
     */
    override fun startIntentForResult(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    /**
     * Pops the back stack to the home page.
     * @param clearExisting Whether to also scroll the home page to the top
     */
    override fun navigateToHomeTab(clearExisting: Boolean) {
        navController.popBackStack(R.id.navigation_homepage_common_dest, false)
        if (clearExisting) {
            val host = supportFragmentManager
                .findFragmentById(R.id.bx2_nav_host_fragment) as NavHostFragment? ?: return
            (host.childFragmentManager.fragments.find { it is HomepageCommonFragment }
                    as? HomepageCommonFragment)?.scrollToTop()
        }
    }

    /**
     * Fetches external data.
     * This method sends a network message to fetch data from external sources.
     */
    override fun fetchData() {
        fetchInProgress = false
        AppController.getInstance().sendNetworkMessage(
            9,
            AppUtils.getRequestKey(),
            this
        )
    }

    /**
     * Called with the response of a network request.
     * Recreates the presenter if needed once the external fetch has completed.
     */
    override fun onNetworkResponse(response: String?) {
        if (!fetchInProgress) {
            if (!this::presenter.isInitialized) {
                presenter = LauncherPresenter(this)
            }
            fetchInProgress = true
        }
    }

    /**
     * Clears the user session by removing user-related data from preferences.
     * This method is called to log out the current user.
     */
    override fun clearUserSession() {
        EventTracker.trackEvent(this, "logout", null)
        EventTracker.clearUserId(null)
        EventTracker.clearUserEmail(null)
        appConfig?.putBoolean("LOGIN", false)
        appConfig?.putBoolean("ISEMPLOYEE", false)
        appConfig?.putBoolean("isLoyal", false)
        appConfig?.removeKey("segmentGroups")
        appConfig?.removeKey("LOYALTYCARD")
        appConfig?.removeKey("")
        appConfig?.put("MOBILE", "")
        val appUtils = AppUtils(this)
        appUtils.clearSession(this, "true")
        AppUtils.setLastSyncTime(0)
        LoginManager.getInstance().logOut()
        if (AppConfig.isNewHomeEnabled()) {
            updateNotificationDot()
            val host = supportFragmentManager
                .findFragmentById(R.id.bx2_nav_host_fragment) as NavHostFragment? ?: return
            for (fragment in host.childFragmentManager.fragments) {
                if (fragment is MaxAndLifestyleHomeFragment) {
                    fragment.hideSnackbar()
                    return
                }
                if (fragment is HomeFragment) {
                    fragment.clearCachedData()
                    return
                }
                if (fragment is HomepageCommonFragment) {
                    fragment.resetHome()
                    return
                }
                if (host.childFragmentManager.fragments.lastIndex == host.childFragmentManager.fragments.indexOf(fragment)) {
                    navigateToHome()
                }
            }
        }
    }

    /**
     * Navigates to a specified link.
     * @param linkURL The link to navigate to
     * @param flags Flags for the navigation intent
     */
    override fun navigateToLink(linkURL: String, flags: Int, args: Bundle?) {
        // Convert nullable args to a non-null bundle if necessary
        val bundle = args ?: Bundle() // Create an empty bundle if args is null
        navigateTo(this, linkURL, bundle)
    }

    /**
     * Reloads the data by fetching it again.
     */
    override fun reloadData() {
        presenter.reloadData()
    }

    /**
     * Stores an access token.
     * @param tokenModel The access token model containing token information
     */
    override fun storeAccessToken(tokenModel: AccessTokenModel) {
        appConfig?.put("EXPIRY", tokenModel.expires_in)
        val appUtils = AppUtils(this@LauncherActivity)
        if (appConfig?.getString("FAVORITE_STATUS") != null
            && appConfig?.getString("FAVORITE_STATUS")
                .equals("true", ignoreCase = true)
        ) {
            appUtils.saveToken(
                "",
                tokenModel.access_token,
                tokenModel.expires_in,
                "true",
                this@LauncherActivity
            )
        } else {
            appConfig?.put("FAVORITE_STATUS", "false")
            appUtils.saveToken(
                "",
                tokenModel.access_token,
                tokenModel.expires_in,
                "false",
                this@LauncherActivity
            )
        }
    }

    /**
     * Gets the appropriate update type based on app configuration.
     * @return The update type, either IMMEDIATE or FLEXIBLE
     */
    private fun getUpdateType(): Int {
        var updateType = AppUpdateType.FLEXIBLE
        if (AppConfig.updateTypeLabel != getString(R.string.app_Update)) {
            updateType = AppUpdateType.IMMEDIATE
        }
        return updateType
    }

    /*
    * This functions is used to do force logout based on some configurations
     */

    fun checkForcedLogout() {
        if (AnalyticsTracker.getAppVersion() == "6.38") {
            if (AppConstants.isMobileVerificationRequired) {
                val isActionPerformed = appConfig?.getBoolean("forceUserLogout", true)
                if (isActionPerformed!!) {
                    Handler().postDelayed({
                        presenter.forceLogout()
                    }, 1000)
                }
            }
        }
    }

    /**
     * Checks for app updates.
     */
    private fun checkForAppUpdate() {
        appUpdateManager.registerListener(installStateListener)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            startUpdateIfAvailable(appUpdateInfo)
        }

    }

    /**
     * Starts an update if one is available.
     * @param appUpdateInfo The app update information
     */
    private fun startUpdateIfAvailable(appUpdateInfo: AppUpdateInfo) {
        if ((appUpdateInfo.updateAvailability()
                    == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                getUpdateType()
            ))
        ) {
            try {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    getUpdateType(),
                    this,
                    updateRequestCode
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Handles install state updates.
     * @param installState The current install state
     */
    private fun onInstallStateUpdate(installState: InstallState) {
    }

    /**
     * Completes a flexible update by restarting the app.
     * @param view The view that triggered this action
     */
    private fun completeUpdate(view: View) {
        appUpdateManager.completeUpdate()
    }

    /**
     * Shows a Snackbar prompting the user to update the app.
     */
    private fun showUpdateSnackbar() {
        val snackBar = Snackbar.make(
            findViewById<ConstraintLayout>(ViewIds.base_layout),
            getString(R.string.app_update_text),
            Snackbar.LENGTH_INDEFINITE
        )
        val snackView = snackBar.view
        snackView.setBackgroundColor(
            ContextCompat.getColor(this, R.color.Black)
        )

        snackBar.setAction(R.string.app_update_button) { completeUpdate(it) }
        snackBar.show()
    }

    /**
     * Checks if there's a stalled update that needs to be resumed.
     * @param appUpdateInfo The app update information
     */
    private fun resumeStalledUpdate(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar()
        }
        try {
            if (appUpdateInfo.updateAvailability()
                == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    getUpdateType(),
                    this,
                    updateRequestCode
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sets up the bottom navigation view with listeners.
     * This method applies different configurations based on in-store mode.
     */
    private fun setupBottomNavigation() {
        if (AppConfig.isInstoreMode) {
            if (AppConfig.isInstoreCart) {
                findViewById<BottomNavigationView>(ViewIds.bnvLauncher).apply {
                    // Clear existing items from the bottom navigation
                    menu.clear()
                    // Inflate the menu for in-store mode
                    inflateMenu(R.menu.menu_instore_launcher_navigation)
                }
            }
        }

        // Set the listener for item selection in the bottom navigation
        findViewById<BottomNavigationView>(ViewIds.bnvLauncher)?.setOnNavigationItemSelectedListener(
            this
        )

        // Set the label visibility mode based on the presenter's preference
        findViewById<BottomNavigationView>(ViewIds.bnvLauncher).labelVisibilityMode =
            presenter.getLabelVisibilityMode()

        // Weak reference to the bottom navigation view
        val weakReference = WeakReference<BottomNavigationView>(
            findViewById(ViewIds.bnvLauncher) // Get reference to the bottom navigation view
        )

        // Add a listener to handle selection events in the bottom navigation
        navController.addOnDestinationChangedListener(BottomNavSelectionListener(weakReference, this))
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_host_toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlgoliaEventTracker.initialize()
        setContentView(R.layout.activity_launcher)
        presenter = LauncherPresenter(this)


        val navHostFragment =  supportFragmentManager
            .findFragmentById(R.id.bx2_nav_host_fragment) as NavHostFragment?
        if (navHostFragment != null)
            navController=navHostFragment.navController
        else
            return

        val configuration = AppBarConfiguration(navController.graph)

        appBarConfiguration=configuration

        setupBottomNavigation()


        appConfig = AppPreferences(AppController.getInstance())
        presenter.start(buildLaunchParams(intent?.extras))
        resetScrollData()
        resetTabScrollData()
        if (com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils.isTablet()) {
            EventTracker.trackTabletDevice()
        }
        if (DeviceUtils.isFoldable()) {
            EventTracker.trackFoldableDevice()
        }
        if (AppConfig.isInAppUpdateEnabled) {
            checkForAppUpdate()
        }
    }

    /**
     * Builds launch parameters for the presenter.
     * @param inputBundle The original bundle from the activity's launch intent
     * @return NavigationArgs containing all necessary parameters for the presenter
     */
    private fun buildLaunchParams(inputBundle: Bundle?) = NavigationArgs(inputBundle).apply {
        put("expiry", BitmapUtils.getExpiryTime(this@LauncherActivity))
        putString("language", LocaleUtils.getLanguage(this@LauncherActivity))
        putString("country", LocaleUtils.getCountry(this@LauncherActivity))
        putString("scheme", getString(R.string.deeplinkschema))
    }

    override fun onResume() {
        super.onResume()
        // Fetch cart count and set it
        val cartCount = AppConstants.CART_COUNT

        updateCartBadge(cartCount)
        if (AppConfig.isInAppUpdateEnabled) {
            // Resume an update that is already in progress
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                resumeStalledUpdate(appUpdateInfo)
            }
        }


    }

    override fun onDestroy() {
        appUpdateManager.unregisterListener(installStateListener)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        com.moengage.inapp.a.b.a().k(applicationContext)
        val cartCount = AppConstants.CART_COUNT
        updateCartBadge(cartCount)
    }

    override fun onSupportNavigateUp(): Boolean {
        if (gotoHomePage) {
            gotoHomePage = false
            navigateToHome()
            return true
        }else {
            val navController = findNavController(R.id.bx2_nav_host_fragment)
            return  navController.navigateUp(appBarConfiguration)
        }

    }


    override fun onBackPressed() {
        val curFragment = supportFragmentManager
            .findFragmentById(R.id.bx2_nav_host_fragment) as NavHostFragment? ?: return
        val fragmentsList = curFragment.childFragmentManager.fragments
        if (fragmentsList.size > 0) {
            for (i in fragmentsList.size downTo 1) {
                val f: Fragment = fragmentsList[i - 1]
                if (f is BaseFragment) {
                    val isConsumed: Boolean = f.onBackPressed()
                    if (isConsumed) {
                        return
                    }
                }
            }
        }
        if(!onSupportNavigateUp()) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {

                val fragmentName: String? = data?.getStringExtra("navigationIdentifier")
                if (fragmentName.isNullOrEmpty().not())
                    data!!.getStringExtra("navigationIdentifier")?.let { presenter.handleDeepLink(it) }
            }
        } else if (requestCode == AppConfig.REQUEST_BRANCH_REFERRAL) {
            if (DeepLinkResolver.BRANCH_REFERRAL_VALUE != null && AppConfig.isBranchReferralEnabled) {
                val url: String = DeepLinkResolver.BRANCH_REFERRAL_VALUE
                presenter.applyReferral(url)
            }

        } else if (requestCode == updateRequestCode) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, getString(R.string.app_update_failure_text), Toast.LENGTH_LONG)
                    .show()
            }
        }

    }

    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        if(newIntent?.hasExtra("gotoHomePage")==true){
            gotoHomePage=true
        }
        if(newIntent!=null)
        setIntent(newIntent)
        presenter.handleNewIntent(buildLaunchParams(newIntent?.extras))
    }

    fun updateCartBadge(cartCount: String) {
        val menuView: BottomNavigationMenuView = findViewById<BottomNavigationView>(ViewIds.bnvLauncher).getChildAt(0) as BottomNavigationMenuView

            val cartMenuItem: BottomNavigationItemView = menuView.getChildAt(2) as BottomNavigationItemView
            var badgeView = cartMenuItem.findViewById<TextView>(R.id.basket_badge)
            if (badgeView == null) {
                val badgeLayout = LayoutInflater.from(this)
                    .inflate(R.layout.notification_badge, menuView, false)
                if (cartMenuItem.childCount > 2) {
                    cartMenuItem.removeView(badgeLayout)
                }
                cartMenuItem.addView(badgeLayout)
                badgeView = badgeLayout.findViewById<LmsTextView>(ViewIds.basket_badge)
            }

            if (cartCount == "0") {
                badgeView.visibility = View.GONE
            } else {
                badgeView.visibility = View.VISIBLE
                badgeView.text = cartCount
                badgeView.setBackgroundResource(R.drawable.circle_shape_count_selector)
                AppConstants.CART_COUNT = cartCount.toString()
            }
    }

    /**
     * Handles bottom navigation item selection: tracks analytics and navigates.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        AnalyticsUtils.trackNavigationItem(item.title?.toString())
        if (item.title?.toString()
                .equals(getResources().getString(R.string.title_home), ignoreCase = true)) {
            resetTabScrollData()
            AnalyticsUtils.trackEvent("Navigation Bar", "Home Clicked")
        }
        if (AppConfig.isNewHomeEnabled() && AppConstants.isMobileVerificationRequired &&
            item.title!!.toString().equals(
                getResources().getString(R.string.title_account),
                ignoreCase = true)) {
            AnalyticsTracker.trackEvent(
                "Mobile Linking",
                "Notification dot viewed", getResources().getString(R.string.menu))
        }

        if (item.title?.equals("Home")!!) {
            AnalyticsUtils.trackNavigationClick("Navigation Bar", item.title?.toString(), "home_clicked")
        } else if (item.title?.equals("Categories")!!) {
            AnalyticsUtils.trackNavigationClick("Navigation Bar", item.title?.toString(), "category_clicked")
        } else if (item.title?.equals("Basket")!!) {
            AnalyticsUtils.trackNavigationClick("Navigation Bar", item.title?.toString(), "basket_clicked")
        } else if (item.title?.equals("Instore")!!) {
            AnalyticsUtils.trackNavigationClick("Navigation Bar", item.title?.toString(), "instore_clicked")
        } else if (item.title?.equals("Account")!!) {
            AnalyticsUtils.trackNavigationClick("Navigation Bar", item.title?.toString(), "my_account_clicked")
        }


        if (item.itemId == R.id.navigation_basket_dest) {

            val appIntent = Intent(this, BasketAddressPaymentActivity::class.java)
            appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(appIntent)
            return false
        } else if (item.itemId == R.id.navigation_instore_dest) {
            AnalyticsUtils.trackCustomEvent("selfCheckoutEntry","Initiated Self Checkout", "Navigation Bar" )
            navigateTo(this, "/instore", Bundle())
            return false
        } else {
            return NavigationUI.onNavDestinationSelected(item, navController)
        }

    }

    /*
    * This method is called to update the notification dot status
    * In case dot should be removed, it will be removed and in case
    * dot should be added, it will be added with some functionalities
     */

    override fun updateNotificationDot() {
        val menuView: BottomNavigationMenuView = findViewById<BottomNavigationView>(ViewIds.bnvLauncher).getChildAt(0) as BottomNavigationMenuView

            val accountMenuItem: BottomNavigationItemView = menuView.getChildAt(4) as BottomNavigationItemView
            var dotIndicator = accountMenuItem.findViewById<ImageView>(R.id.notifyDot)

            if (dotIndicator == null) {
                val dotLayout = LayoutInflater.from(this)
                    .inflate(R.layout.notification_red_dot, menuView, false)

                if (accountMenuItem.childCount > 2) {
                    accountMenuItem.removeView(dotLayout)
                }

                accountMenuItem.addView(dotLayout)
                dotIndicator = dotLayout.findViewById(ViewIds.notifyDot)
            }
            if (AppConstants.isMobileVerificationRequired) {
                dotIndicator.visibility = View.VISIBLE
                checkForcedLogout()
            } else {
                dotIndicator.visibility = View.GONE
            }


    }

    fun resetScrollData() {
        AppPreferences(AppController.getInstance()).put("scrollData", JSONObject().toString())
    }

    fun resetTabScrollData() {
        AppPreferences(AppController.getInstance()).put(
            "commonPageScrollData",
            JSONObject().toString()
        )
        AppPreferences(AppController.getInstance()).putInt("TabTileSelPosition", 0)
        AppPreferences(AppController.getInstance()).putInt("deptTileSelPosition", 0)
    }

    /*
    * This method is used to navigate to specific tabs
     */
    override fun navigateTo(context: Context?, navigationIdentifier: String, arguments: Bundle) {
        presenter.navigateTo(context, navigationIdentifier, arguments)
    }

    /**
     * Parameterless refresh method that refreshes the current page.
     * Implements the refreshCurrentPage method from LauncherView interface.
     */
    override fun refreshCurrentPage() {
        // Call the presenter's nav and refresh the current page
        presenter.refreshCurrentPage()
    }

    /**
     * Passes a deep link to the presenter for handling.
     * @param deepLink The deep link to handle
     */
    override fun openDeepLink(deepLink: String) {
        presenter.handleDeepLink(deepLink)
    }

    /**
     * Updates the cart badge count in the bottom navigation view.
     * Counts above nine are shown as "9+".
     *
     * @param shoppingCartCount The cart count to display
     */
    override fun updateBasketBadge(shoppingCartCount: Int) {
        val menuView: BottomNavigationMenuView = findViewById<BottomNavigationView>(ViewIds.bnvLauncher).getChildAt(0) as BottomNavigationMenuView
        val cartMenuItem = menuView.getChildAt(2) as BottomNavigationItemView
        var badgeView = cartMenuItem.findViewById<TextView>(R.id.basket_badge)
        if (badgeView == null) {
            val badgeLayout = LayoutInflater.from(this)
                .inflate(R.layout.notification_badge, menuView, false)
            if (cartMenuItem.childCount > 2) {
                cartMenuItem.removeView(badgeLayout)
            }
            cartMenuItem.addView(badgeLayout)
            badgeView = badgeLayout.findViewById<LmsTextView>(ViewIds.basket_badge)
        }

        if (shoppingCartCount < 1) {
            badgeView.visibility = View.GONE
        } else {
            badgeView.visibility = View.VISIBLE
            if (shoppingCartCount > 9) {
                badgeView.text = "9+"
            } else
                badgeView.text = shoppingCartCount.toString()
            badgeView.setBackgroundResource(R.drawable.circle_shape_count_selector)
            AppConstants.CART_COUNT = shoppingCartCount.toString()
        }
    }

    /**
     * Keeps the bottom navigation selection in sync with the current destination.
     */
    private class BottomNavSelectionListener(
        private val weakReference: WeakReference<BottomNavigationView>,
        private val activity: LauncherActivity
    ) : NavController.OnDestinationChangedListener {

        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            val view = weakReference.get()
            if (view == null) {
                activity.navController.removeOnDestinationChangedListener(this)
                return
            }
            val menu = view.menu
            for (index in 0 until menu.size()) {
                val item = menu.getItem(index)
                var current: NavDestination? = destination
                while (current != null) {
                    if (current.id == item.itemId) {
                        item.isChecked = true
                        break
                    }
                    current = current.parent
                }
            }
        }
    }
}
