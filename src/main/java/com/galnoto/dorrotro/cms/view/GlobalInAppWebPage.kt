/*
 * Shows a CMS web page in a WebView inside a fragment. newInstance puts the URL and title into
 * arguments. onCreate creates the CmsPresenter. onActivityCreated then sets up the WebView with an
 * InAppWebViewClient carrying an injected appData script, adds an "Android" JavaScript bridge, and
 * hands the arguments to presenter.initialize. The CmsView and WebPageCallbacks overrides load
 * URLs with auth headers, set titles, save and restore WebView state, and hand links, phone
 * numbers, mail and navigation targets to other activities. The toolbar basket badge reads the
 * shared AppConstants.cartCount and cartCountLoaded, which are filled by a count request whose
 * response handler lives in the companion object. On the smart search page, a layout listener
 * watches for the keyboard and asks the page to change its padding through JavaScript.
 */
package com.galnoto.dorrotro.cms.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.api.service.parsers.ApiResponse
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity
import com.galnoto.dorrotro.bx2.authentication.AuthenticationActivity
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker
import com.galnoto.dorrotro.cms.contract.CmsPresenter
import com.galnoto.dorrotro.cms.contract.CmsView
import com.galnoto.dorrotro.cms.presenter.CmsPresenterImpl
import com.galnoto.dorrotro.components.LatoBoldTextView
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.data.service.BasketService
import com.galnoto.dorrotro.domain.interactor.main.BasketCountInteractor
import com.galnoto.dorrotro.utils.AppUtils
import com.galnoto.dorrotro.utils.LocaleUtils
import com.galnoto.dorrotro.utils.ProgressErrorHelper
import com.galnoto.dorrotro.utils.extensions.inflateLayout
import com.galnoto.dorrotro.utils.extensions.scrollTo

/***
 * GlobalInAppWebPage is a reusable fragment that loads a CMS web page inside an in-app WebView.
 * It is configurable via arguments such as URL and title, supports showing an optional Toolbar,
 * handles basic web configuration (cookies, SSL), and delegates URL handling and
 * navigation events through CMS presenter callbacks and helper classes
 */
class GlobalInAppWebPage : BaseFragment(), CmsView, WebPageCallbacks, View.OnClickListener {
    /**
     * Read from the "showToolbar" argument, which newInstance does not set, so it stays false
     * unless a caller adds it. It decides toolbar visibility together with the tablet check.
     */
    private var showToolbar: Boolean = false
    /**
     * Assigned in onCreate. Reading it before then throws UninitializedPropertyAccessException,
     * which is why onCreate must run before onActivityCreated and onDestroyView use it.
     */
    lateinit var presenter: CmsPresenter
    /**
     * Wraps progressErrorLayout and is assigned in onActivityCreated. showError and
     * onActivityResult rely on it, so they must not run before that point.
     */
    lateinit var pageStatusHelper: ProgressErrorHelper
    /**
     * The basket views are nullable because they are looked up by R.id and may be missing from the
     * layout. The companion's cart count handler also writes this badge.
     */
    private var basketBadge: LatoBoldTextView? = null
    private var basketLayout: FrameLayout? = null
    private var basketIcon: AppCompatImageView? = null


    // Whether the keyboard was visible at the last layout pass, so the page padding
    // is only increased or reduced when that state changes.
    private var paddingReduced: Boolean = false

    /**
     * Kept so onDestroyView can detach it. It stays null when the page is not smart search, since
     * registerLayoutListener is never called then.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Filled from FRAGMENT_TITLE in onCreateView. It is used only to build the analytics screen
     * name.
     */
    private var fragmentTitle: String = ""

    /**
     * Value written to appData.userType for a registered user. GUEST_USER below is used when
     * AppUtils reports a guest.
     */
    private val LMS_LOGGED_IN_USER = "LmsLoggedInUser"

    private val GUEST_USER = "Guest"

    /**
     * Builds a javascript: URL that defines window.appData, a do_app_login function and an
     * app_trackEvent function, which forwards to the bridge's gaWebTracking. For a guest in
     * country "ae" with language "en", userType is 'Guest', customerPK is '' and the login path is
     * '/ae/en/login'. The string is built once per client, so a later login shows up only after
     * onActivityResult builds a new client.
     */
    private fun getAppDataScript(): String {
        var customerPK = ""
        val userType: String
        if (AppUtils.isGuestUser()) {
            userType = GUEST_USER
        } else {
            userType = LMS_LOGGED_IN_USER
            // customerPK is read from preferences only for non-guests, so guests always get an
            // empty value.
            customerPK = getAppPreferences().getDataString("customerPK")
        }
        val countryIsoCode = LocaleUtils.getCountryIsoCode(context)
        val languageCode = AppConfig.getCurrentLanguage()
        val conceptName = AppConfig.conceptName
        return "javascript: var appData = {};\n" +
                "appData.inAppWebview = true;\n" +
                "appData.userType = '$userType';\n" +
                "appData.customerPK = '$customerPK';\n" +
                "appData.conceptName = '$conceptName';\n" +
                "appData.countryIsoCode = '$countryIsoCode';\n" +
                "appData.languageCode = '$languageCode';\n" +
                "appData.siteConceptName = '$conceptName';\n" +
                "window.appData = appData ;\n" +
                "console.log ('AppData -->', window.appData.customerPK, window.appData.conceptName, window.appData.countryIsoCode, window.appData.languageCode);\n" +
                "\n" +
                "window.do_app_login = function(){\n" +
                "  window.location = '/$countryIsoCode/$languageCode/login';\n" +
                "};" +
                "function app_trackEvent(category, action, label) {" +
                "Android.gaWebTracking(category, action, label);" +
                "};"
    }

    /**
     * The listener runs on every layout pass of the given view and compares the visible frame with
     * the view's height. It is stored in the field so it can be removed later.
     */
    private fun registerLayoutListener(view: View) {
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            adjustPaddingForKeyboard(view, this@GlobalInAppWebPage)
        }
        this.globalLayoutListener = globalLayoutListener
        view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    companion object Factory {
        /**
         * Both values may be null. They are stored under FRAGMENT_URL and FRAGMENT_TITLE, which
         * onCreateView, onActivityCreated, onViewCreated and setTitleFromArguments read back, and
         * presenter.initialize receives this bundle.
         */
        fun newInstance(url: String?, title: String?): GlobalInAppWebPage {
            val fragment = GlobalInAppWebPage()
            val arguments = Bundle()
            arguments.putString("FRAGMENT_URL", url)
            arguments.putString("FRAGMENT_TITLE", title)
            fragment.arguments = arguments
            return fragment
        }

        /***
         * handles cart count API response and updates UI.
         *
         * @param gizWebFragment The current WebView fragment.
         * @param apiResponse Server response for cart count.
         */
        private fun handleCartCountResponse(
            gizWebFragment: GlobalInAppWebPage,
            apiResponse: ApiResponse
        ) {
            val statusCode = apiResponse.code
            // A status from 400 to 404 whose first error message is exactly "Cart not found."
            // counts as a missing cart. For guests, the stored anonymous cart id is dropped and
            // the count becomes "0". Neither the badge nor cartCountLoaded is touched in that
            // branch.
            if (statusCode >= 400 && statusCode <= 404 &&
                apiResponse.errorList[0].message.toString() == "Cart not found."
            ) {
                if (AppUtils.isGuestUser()) {
                    AppPreferences(AppController.getInstance()).removeKey("ANONYMOUSCARTID")
                    AppConstants.cartCount = "0"
                }
            } else {
                val responseJSON = apiResponse.respJSON
                if (responseJSON != null) {
                    // The number of units in the cart decides both the badge text and whether the
                    // badge is visible.
                    val totalItems = responseJSON.path("totalUnitCount").asInt()
                    if (totalItems > 0) {
                        // The badge is capped at two characters. For example, 3 shows "3" and 12
                        // shows "9+".
                        AppConstants.cartCount = if (totalItems > 9) "9+" else totalItems.toString()
                        gizWebFragment.basketBadge?.visibility = View.VISIBLE
                        gizWebFragment.basketBadge?.text = AppConstants.cartCount
                    } else {
                        gizWebFragment.basketBadge?.visibility = View.GONE
                    }
                    // Set only when a response body arrived. After that, onStart reuses the cached
                    // count instead of requesting it again.
                    AppConstants.cartCountLoaded = true
                }
            }
        }

        /***
         * Handles file download requests from WebView by opening
         * them with external browser/apps.
         *
         * @param gizWebFragment The WebView fragment instance.
         * @param downloadUrl File download URL.
         * @param userAgent Browser user-agent.
         * @param contentDisposition Content disposition info.
         * @param mimeType File MIME type.
         * @param contentLength File size in bytes.
         */
        private fun handleDownload(
            gizWebFragment: GlobalInAppWebPage, downloadUrl: String,
            userAgent: String,
            contentDisposition: String,
            mimeType: String,
            contentLength: Long
        ) {
            // The download URL is handed to any app that handles ACTION_VIEW. If no app does,
            // ActivityNotFoundException is caught and nothing visible happens.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(downloadUrl)
            }
            try {
                gizWebFragment.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }

        /***
         * dynamically adjusts padding when the keyboard
         * appears or disappears inside the WebView.
         *
         * @param rootView Root container view.
         * @param gizWebFragment WebView fragment instance.
         */
        private fun adjustPaddingForKeyboard(
            rootView: View,
            gizWebFragment: GlobalInAppWebPage
        ) {
            // The keyboard counts as shown when the hidden part below the visible frame is more
            // than 15% of the root height. For example, with a height of 2000 and a visible bottom
            // of 1200, 800 is greater than 300, so it counts as visible.
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = rootView.height
            val keypadHeight = screenHeight - rect.bottom
            val isKeyboardVisible = keypadHeight > screenHeight * 0.15

            // The page script is called only when the state changes. Hidden after shown calls
            // reducePadding, shown after hidden calls increasePadding, and repeated layouts in the
            // same state make no call.
            if (gizWebFragment.paddingReduced && !isKeyboardVisible) {
                gizWebFragment.requireView().findViewById<WebView>(ViewIds.globalWebView)
                    .evaluateJavascript("window.reducePadding()", null)
            } else if (!gizWebFragment.paddingReduced && isKeyboardVisible) {
                gizWebFragment.requireView().findViewById<WebView>(ViewIds.globalWebView)
                    .evaluateJavascript("window.increasePadding()", null)
            }

            // Remembered for the next layout pass. true here means the keyboard was visible.
            gizWebFragment.paddingReduced = isKeyboardVisible
        }

        /***
         * Handles retry when page status error occurs.
         * Reloads the WebView content.
         *
         * @param gizWebFragment WebView fragment instance.
         * @param view The retry button view.
         */
        private fun onPageStatusRetry(
            gizWebFragment: GlobalInAppWebPage,
            view: View
        ) {
            // The retry button only reloads, through reloadPage, which calls loadPage.
            gizWebFragment.reloadPage()
        }

    }

    /**
     * Targets containing the app's own deep link scheme string are ignored here. Any other target
     * starts only if some activity resolves it, so startActivity cannot throw
     * ActivityNotFoundException.
     */
    override fun openDeepLink(navigationTarget: String) {
        if (navigationTarget.contains(getString(R.string.deeplinkschema))) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(navigationTarget))
        val context = this.getContext()

        if (context != null) {
            val packageManager = context.packageManager
            if (packageManager != null && packageManager.resolveActivity(intent, 0) != null) {
                startActivity(intent)
            }
        }
    }

    override fun openInAppUrl(url: String) {
        openExternalUrl(url)
    }

    /**
     * Does nothing once the view is gone.
     */
    override fun scrollWebViewTo(scrollY: Int) {
        val view = this.view?.findViewById<WebView>(ViewIds.globalWebView)
        if (view != null)
            view.scrollTo(scrollY)
    }

    /**
     * When AppConfig.shouldClearWebData is on, web storage is always wiped. Cookies, cache, form
     * data, history and SSL choices are also cleared, but only while the current page is a
     * membership, smartSearch or my-credit URL.
     */
    override fun saveWebViewState(savedInstanceState: Bundle?) {
        // Clearing the data from webView
        if (AppConfig.shouldClearWebData) {
            WebStorage.getInstance().deleteAllData()
            val globalWebView = this.requireView().findViewById<WebView>(ViewIds.globalWebView)
            // The URL can be null. The safe call with == true then gives false, so nothing beyond
            // storage is cleared.
            if (globalWebView.url?.contains("/membership") == true ||
                globalWebView.url?.contains("/smartSearch") == true ||
                globalWebView.url?.contains("/my-credit") == true
            ) {
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
                globalWebView.clearCache(true)
                globalWebView.clearFormData()
                globalWebView.clearHistory()
                globalWebView.clearSslPreferences()
            }
        }
        // State is saved only when a bundle is given. requireView throws if the view has already
        // been destroyed.
        if (savedInstanceState != null) {
            val view = this.requireView().findViewById<WebView>(ViewIds.globalWebView)
            view.saveState(savedInstanceState)
        }
    }

    /**
     * Restores the state that saveWebViewState or onSaveInstanceState wrote into the bundle.
     */
    override fun restoreWebState(savedInstanceState: Bundle?) {
        // Restoring WebView State
        if (savedInstanceState != null) {
            val view = this.requireView().findViewById<WebView>(ViewIds.globalWebView)
            view.restoreState(savedInstanceState)
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and does not place the call. The
     * resolve check avoids a crash when no dialer exists.
     */
    override fun dialNumber(navigationTarget: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(navigationTarget))
        val context = this.getContext()
        if (context != null) {
            val packageManager = context.packageManager
            if (packageManager != null && packageManager.resolveActivity(intent, 0) != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * Request code for the sign-in screen. onActivityResult does not check it and rebuilds and
     * reloads the page after any result.
     */
    private val loginRequestCode = 101



    /**
     * Lifecycle methods
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before onActivityCreated, which passes this presenter to the web view client and
        // calls initialize on it.
        presenter = CmsPresenterImpl(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            showToolbar = it.getBoolean("showToolbar", false)
            fragmentTitle = it.getString("FRAGMENT_TITLE", "")
        }

        // The options menu is used only on phones. Tablets rely on the toolbar inside the layout.
        setHasOptionsMenu(!DeviceUtils.isTablet())
        // If the container is null, no layout is inflated and the fragment has no view.
        return container?.inflateLayout(R.layout.layout_global_in_app_web_page)
    }

    /**
     * Hides the host activity's search, share, basket, address and switch items while this page is
     * shown.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        getBaseActivity()?.let {
            it.setMenuItemVisible("searchBlack", false)
            it.setMenuItemVisible("searchWhite", false)
            it.setMenuItemVisible("share", false)
            it.setMenuItemVisible("basket", false)
            it.setMenuItemVisible("addaddress", false)
            it.setMenuItemVisible("switch", false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // For a title of "Offers", the screen is tracked as "InApp WebPage Offers".
        AnalyticsTracker.trackScreen("InApp WebPage $fragmentTitle")
        // A blank title clears the previous one until the presenter or setTitleFromArguments sets
        // a real one.
        setTitle(" ")

        pageStatusHelper = this.requireView().findViewById<View>(ViewIds.progressErrorLayout)
                .let(::ProgressErrorHelper)

        this.requireView().findViewById<WebView>(ViewIds.globalWebView).let {
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true
            // Cached copies are used whenever they exist, even if stale, and the network is used
            // only when nothing is cached.
            it.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            it.settings.loadsImagesAutomatically = true

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                // On API 21 and above, an HTTPS page may not load HTTP subresources.
                it.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            it.webChromeClient = InAppWebChromeClient(it.context, this)

            it.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
                handleDownload(this, url, userAgent, contentDisposition, mimeType, contentLength)
            }

            // The client receives the presenter, the status helper and the appData script as it
            // stands at this moment.
            it.webViewClient = InAppWebViewClient(presenter, pageStatusHelper, getAppDataScript())
            // Exposed under the name "Android", which matches the calls made by app_trackEvent in
            // the injected script.
            it.addJavascriptInterface(JsBridge(), "Android")
        }

        // Runs after the WebView is configured, so any page it loads already uses these clients
        // and the bridge.
        presenter.initialize(savedInstanceState, arguments)
        // The toolbar is shown on tablets or when requested. The back arrow gets its listener only
        // in that case.
        if (DeviceUtils.isTablet() || showToolbar) {
            this.requireView().findViewById<Toolbar>(ViewIds.tbGlobalInAppWebpage).visibility = View.VISIBLE
            this.requireView().findViewById<AppCompatImageView>(ViewIds.ivBackGlobalInAppWebpage)
                .setOnClickListener(this)
        } else {
            this.requireView().findViewById<Toolbar>(ViewIds.tbGlobalInAppWebpage).visibility = View.GONE
        }
        this.requireView().findViewById<AppCompatImageView>(ViewIds.ivSearchGlobalAppWebPage)
            .setOnClickListener(this)
        this.requireView().findViewById<AppCompatImageView>(ViewIds.ivFavouriteGlobalAppWebPage)
            .setOnClickListener(this)

        basketLayout = requireView().findViewById(R.id.ivBasket_Layout)
        basketIcon = requireView().findViewById(R.id.ivBasket)
        if (basketIcon != null) {
            basketIcon?.setOnClickListener(this)
        }

        basketBadge = requireView().findViewById(R.id.basket_badge_icon)

        //This use to handle cart count on smartSearch
        val fragmentUrl = arguments?.getString("FRAGMENT_URL")
        // A case-insensitive substring test, whereas onViewCreated registers the keyboard listener
        // only for a URL exactly equal to "/smartSearch".
        val isSmartSearch = fragmentUrl?.contains("/smartSearch", ignoreCase = true) == true
        if (isSmartSearch) {
            // Basket, search and favourite icons are hidden only if the basket layout is currently
            // visible. The toolbar takes the smart header color in either case.
            if (basketLayout?.visibility == View.VISIBLE) {
                basketIcon?.visibility = View.GONE
                basketBadge?.visibility = View.GONE
                basketLayout?.visibility = View.GONE
                requireView().findViewById<AppCompatImageView>(ViewIds.ivSearchGlobalAppWebPage).visibility =
                    View.GONE
                requireView().findViewById<AppCompatImageView>(ViewIds.ivFavouriteGlobalAppWebPage).visibility =
                    View.GONE
            }
            this.requireView().findViewById<Toolbar>(ViewIds.tbGlobalInAppWebpage)
                .setBackgroundColor(resources.getColor(R.color.ai_smart_header_color))
        } else {
            // On other pages, the basket views and the search icon are shown again only when the
            // layout exists and is hidden. The favourite icon is made visible in onViewCreated
            // instead.
            if (basketLayout != null && basketLayout?.visibility != View.VISIBLE) {
                basketIcon?.visibility = View.VISIBLE
                basketBadge?.visibility = View.VISIBLE
                basketLayout?.visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageView>(ViewIds.ivSearchGlobalAppWebPage).visibility =
                    View.VISIBLE
            }
            this.requireView().findViewById<Toolbar>(ViewIds.tbGlobalInAppWebpage)
                .setBackgroundColor(resources.getColor(R.color.white))
        }
    }

    /**
     * Runs before onActivityCreated. The keyboard padding listener is attached only for the exact
     * smart search URL.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString("FRAGMENT_URL")
        if (url.equals("/smartSearch")) {
            registerLayoutListener(view)
        }
        // Made visible here. The smart search branch of onActivityCreated may hide it again
        // afterwards.
        this.requireView().findViewById<AppCompatImageView>(ViewIds.ivFavouriteGlobalAppWebPage).visibility =
            View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is told first, and then the stored listener reference is cleared so it is
        // not kept past the view.
        presenter.onDestroy()
        val globalLayoutListener = this.globalLayoutListener
        this.globalLayoutListener = null

        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    private inner class JsBridge {
        @JavascriptInterface
        fun gaWebTracking(category: String, action: String, label: String) {
            com.galnoto.dorrotro.view.utils.WebEventTracker.trackEvent(
                category,
                action,
                label
            )
        }
    }

    override fun reloadPage() {
        loadPage()
    }

    /**
     * Returns true when the WebView used the back press to go back in its history. false lets the
     * host handle it. The title is reset from arguments only once no earlier page remains.
     */
    fun handleBackPressed(): Boolean {
        val webViewCanGoBack = requireView().findViewById<WebView>(ViewIds.globalWebView).canGoBack()
        if (webViewCanGoBack) {
            requireView().findViewById<WebView>(ViewIds.globalWebView).goBack()
            setTitleFromArguments()
        }
        return webViewCanGoBack
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view can be null here. In that case no WebView state is written.
        view?.findViewById<WebView>(ViewIds.globalWebView)?.saveState(outState)
    }

    override fun openCart() {
        // Skips navigation when the fragment is detached or the activity is gone or destroyed. The
        // final cast assumes the context is an Activity.
        if (!this@GlobalInAppWebPage.isDetached && this@GlobalInAppWebPage.activity != null) {
            if (activity?.isDestroyed != true) {
                val intent = IntentHelper.getHomeIntent(requireContext())
                // Navigating to cart page
                intent.putExtra("target_url", "/cart")
                startActivity(intent)
                (context as Activity).finish()
            }
        }
    }

    /**
     * redirects to an other activity
     */
    override fun redirectToSignIn() {
        // Stops the page that needed sign-in and steps back from it. onActivityResult then
        // rebuilds the client and reloads.
        this.view?.findViewById<WebView>(ViewIds.globalWebView)?.stopLoading()
        this.view?.findViewById<WebView>(ViewIds.globalWebView)?.goBack()
        val intent = Intent(context, AuthenticationActivity::class.java)

        intent.putExtra("fragmentToShow", "SignIn")
        startActivityForResult(intent, loginRequestCode)
    }

    override fun loadUrlWithAuth(url: String) {
        val cookieManager = CookieManager.getInstance()
        // Every load through this path first sets the siteversion cookie for the URL.
        cookieManager.setCookie(
            url,
            "siteversion=responsive; path=/"
        )

        // Membership pages get an "at" header when logged in, a "guid" header when a guest cart id
        // exists, and otherwise a guest cart request to the presenter. The page still loads either
        // way. For a logged-in user, the headers are at and appid=ANDROID.
        if (url.contains("/membership")) {
            var map = mutableMapOf<String, String>()
            if (AppUtils.isUserLoggedIn()) {
                map = mutableMapOf<String, String>().apply {
                    this["at"] = AppUtils.getAccessToken()
                }
            } else if (!AppUtils.getGuestCartId().isNullOrEmpty()) {
                map = mutableMapOf<String, String>().apply {
                    this["guid"] = AppUtils.getGuestCartId()
                }
            } else
                presenter.requestGuestCart(url)

            map.put("appid", "ANDROID")
            this.requireView().findViewById<WebView>(ViewIds.globalWebView).loadUrl(url, map)
        } else if (url.contains("/my-credit")) {
            var map = mutableMapOf<String, String>().apply {
                this["at"] = AppUtils.getAccessToken()
            }
            map.put("appid", "ANDROID")
            val url = url + "&clientId=${AppController.getInstance().getTracker().get("&cid")}"
            this.requireView().findViewById<WebView>(ViewIds.globalWebView).loadUrl(url, map)
        } else {
            // All other URLs load with no extra headers.
            this.requireView().findViewById<WebView>(ViewIds.globalWebView).loadUrl(url)
        }
    }

    override fun sendEmail(navigationTarget: String) {
        // The target is opened with ACTION_SENDTO, shown through a chooser, and only when some app
        // resolves it.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(navigationTarget))
        val context = this.getContext()
        if (context != null) {
            val packageManager = context.packageManager
            if (packageManager != null && packageManager.resolveActivity(intent, 0) != null) {
                this.startActivity(
                    Intent.createChooser(
                        intent,
                        "Send email..."
                    )
                )
            }
        }
    }

    override fun isToolbarShown(): Boolean {
        return showToolbar
    }

    /**
     * check for login
     */
    override fun isLoggedIn(): Boolean {
        // Login state comes from the "LOGIN" preference flag, not from the AppUtils checks used
        // elsewhere in this class.
        return AppPreferences(context).getBoolean("LOGIN")
    }

    override fun onStart() {
        super.onStart()
        // && binds tighter than ||, so the condition is true for a non-guest with a customer id,
        // or whenever a guest cart id exists.
        if (!AppUtils.isGuestUser() && !TextUtils.isEmpty(AppUtils.getCustomerId()) || !TextUtils.isEmpty(AppUtils.getGuestCartId())) {
            if (!AppConstants.cartCountLoaded) {
                fetchCartCount()
            } else {
                // A cached count of "0" or an empty count hides the badge. Any other count is
                // shown as stored.
                if (!AppConstants.cartCount.isNullOrEmpty() && AppConstants.cartCount != "0") {
                    basketBadge?.visibility = View.VISIBLE
                    basketBadge?.text = AppConstants.cartCount
                } else {
                    basketBadge?.visibility = View.GONE
                }
            }
        } else {
            basketBadge?.visibility = View.GONE
        }
    }

    fun fetchCartCount() {
        // The response goes to the companion handler, which updates the shared AppConstants and
        // this fragment's badge.
        BasketCountInteractor(BasketService()).execute { apiResponse ->
            handleCartCountResponse(this, apiResponse)
        }
    }



    /**
     * Always built on the application context, so it works even when the fragment has no context.
     */
    fun getAppPreferences(): AppPreferences =
        AppPreferences(AppController.getInstance())

    override fun getAddMembershipUrl(): String {
        return AppConfig.ADD_MEMBERSHIP_URL
    }

    override fun openNavigationTarget(navigationTarget: String) {
        // setting flags replaces them with only FLAG_ACTIVITY_CLEAR_TOP. The target travels as
        // navigationIdentifier, and then the host activity is finished.
        val intent = IntentHelper.getHomeIntent(AppController.getInstance())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("navigationIdentifier", navigationTarget)
        startActivity(intent)
        (context as Activity).finish()
    }

    /**
     * Initialize a title of toolbar
     */
    override fun setTitle(title: String) {
        // Does nothing once the view is gone. Otherwise it updates both the host toolbar title and
        // the title text view in the layout.
        if (isViewAlive()) {
            setToolbarTitle(title)
            requireView()
                .findViewById<LmsTextView>(ViewIds.tvGlobalInAppWebpageTitle).text = title
        }
    }

    /**
     * The title from arguments is applied only at the start of the WebView history. Deeper pages
     * keep whatever title they already have.
     */
    override fun setTitleFromArguments() {
        val doesWebPageCanBack =
            this@GlobalInAppWebPage.requireView().findViewById<WebView>(ViewIds.globalWebView)
                .canGoBack()
        if (!doesWebPageCanBack) {
            arguments?.getString("FRAGMENT_TITLE")?.let { setTitle(it) }
        }
    }

    override fun onClick(v: View?) {
        // The back arrow steps back through the WebView history first and leaves the screen only
        // when no earlier page exists.
        if (v != null && v.id == R.id.ivBackGlobalInAppWebpage) {
            val doesWebPageCanBack =
                this@GlobalInAppWebPage.requireView().findViewById<WebView>(ViewIds.globalWebView)
                    .canGoBack()
            //if web page can available to go backward then it will move backwards or else exit from current Screen
            if (doesWebPageCanBack) {
                this@GlobalInAppWebPage.requireView()
                    .findViewById<WebView>(ViewIds.globalWebView).goBack()
            } else {
                goBack()
            }
        } else if (v != null && v.id == R.id.ivSearchGlobalAppWebPage) {

            // The search icon opens the home screen with "/textSearch".
            val intent = IntentHelper.getHomeIntent(requireActivity())
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("navigationIdentifier", "/textSearch")
            startActivity(intent)
        } else if (v != null && v.id == R.id.ivFavouriteGlobalAppWebPage) {
            // Registered users go to "/favorite". Guests get the login screen with request code
            // 111, after which onActivityResult reloads the page.
            if (!AppUtils.isGuestUser()) {
                val intent = IntentHelper.getHomeIntent(requireActivity())
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("navigationIdentifier", "/favorite")
                startActivity(intent)
            } else {
                if (context != null) {
                    val intent = IntentHelper.getLoginIntent(requireActivity())
                    startActivityForResult(intent, 111)
                }
            }
        } else if (v != null && v.id == R.id.ivBasket) {
            // The basket icon opens the basket screen with FLAG_ACTIVITY_CLEAR_TOP.
            startActivity(
                Intent(
                    activity,
                    BasketAddressPaymentActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
    }

    override fun showError(errorMessage: String) {
        // The retry action in the error view leads to reloadPage through onPageStatusRetry.
        pageStatusHelper.showError(errorMessage) { view -> onPageStatusRetry(this, view) }
    }


    /**
     * Re-applies the web view client and reloads the page after returning from another screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val webView = this.view?.findViewById<WebView>(ViewIds.globalWebView)
        if (webView != null) {
            // A new client is built so that getAppDataScript runs again and picks up any login
            // that happened on the other screen. The page then reloads with it.
            webView.webViewClient = InAppWebViewClient(presenter, pageStatusHelper, getAppDataScript())
            webView.reload()
        }
    }
}
