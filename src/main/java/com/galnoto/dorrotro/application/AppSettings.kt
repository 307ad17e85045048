package com.galnoto.dorrotro.application

import android.text.TextUtils
import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.domain.model.HomeComponent
import com.galnoto.dorrotro.parser.JsonParser
import java.util.UUID

/**
 * State of the running app that screens share: the checkout's store and cart lists (through
 * [instance]), the session's search and page ([Session]), analytics ([AnalyticsTracker]), and the
 * home page's components. What must outlive the process (signed-in flag, in-store cart, user name)
 * is read from [AppPreferences].
 */
class AppSettings private constructor() {

    /** Product images wait behind the product placeholder rather than the loading image. */
    var isProductPlaceholderEnabled = false

    /** Products seen on the home page before a search, by the screen that showed them. */
    val homeSearchMap = HashMap<String, HashSet<String>>()

    /** Product ids of recommendations seen, by placement. */
    val recommendationImpressions = HashMap<String, HashSet<String>>()

    val checkoutCache = HashMap<String, Any>()
    val outOfStockItems = ArrayList<String>()
    val selectedFavourites = ArrayList<String>()

    /** The store an in-store cart is picked up from, and its address as shown. */
    var storeCode = ""
    var storeAddress = ""
    var isNoStoreFound = false
    var hasInstoreItems = false
    var isCartClosed = false

    /** Whether the checkout banner was shown to an online cart since the app started. */
    private var checkoutBannerShown = false

    /** The text the search page opens with: the last search. */
    val searchText: String
        get() = Session.getLastSearch()

    /** The screen the search page was opened from. */
    val screenName: String
        get() = Session.getCurrentScreen()

    fun setCurrentPage(page: String) {
        Session.setCurrentScreen(page)
    }

    fun setLastSearch(query: String) {
        Session.setLastSearch(query)
    }

    /** Marks the recent searches as changed so their list is built again. */
    fun commitChanges(changed: Boolean) {
        Session.setRecentSearchesChanged(changed)
    }

    fun onCheckoutBannerShown() {
        checkoutBannerShown = true
    }

    companion object {
        private const val PREF_LOGIN = "LOGIN"
        private const val PREF_INSTORE_CART = "ANONYMOUSINSTORECARTID"

        @JvmField
        val instance = AppSettings()

        /** Lists of home page items by name, e.g. "uberhomepage". */
        val namedLists = HashMap<String, Any>()

        /** Home components by list position: those to refresh as they scroll in, and those awaiting their API. */
        val components = HashMap<String, HomeComponent?>()
        val pendingComponents = HashMap<String, HomeComponent?>()

        private var refresh = false
        private var pincodeChanged = false
        private var pincodePromptShown = false
        private var inBackground = false
        private var webPageUrl = ""
        private var pwContent = ""

        private fun preferences() = AppPreferences(AppController.getInstance())

        val isLoggedIn: Boolean
            get() = preferences().getBoolean(PREF_LOGIN)

        /** The in-store cart, kept in the settings until checkout or sign-out. */
        val cartId: String
            get() = preferences().getString(PREF_INSTORE_CART)

        fun shouldRefresh(): Boolean = refresh

        fun setShouldRefresh(shouldRefresh: Boolean) {
            refresh = shouldRefresh
        }

        fun trackSearch(from: String) {
            AnalyticsTracker.trackSearch(from)
        }

        fun trackScreen(name: String) {
            AnalyticsTracker.trackPage(name)
        }

        /** The screen a search starts from. */
        fun setSource(source: String) {
            Session.setCurrentScreen(source)
        }

        fun setPincodeChanged(changed: Boolean) {
            pincodeChanged = changed
        }

        fun setPincodePromptShown(shown: Boolean) {
            pincodePromptShown = shown
        }

        fun setInBackground(background: Boolean) {
            inBackground = background
        }

        /** The brand experience page (or size guide) that the brand experience web page shows. */
        fun setBrandExpUrl(url: String) {
            webPageUrl = url
        }

        fun setWebViewUrl(url: String) {
            webPageUrl = url
        }

        /** HTML the brand experience web page shows instead of the page at the URL; "" clears it. */
        fun setPwContent(content: String) {
            pwContent = content
        }

        /** The brand experience web page's HTML: the content set, else a frame over the URL set. */
        fun getWoosh(): String {
            if (pwContent.isNotEmpty()) {
                return pwContent
            }
            return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>" +
                    "<body style=\"margin:0\"><iframe src=\"" + TextUtils.htmlEncode(webPageUrl) +
                    "\" style=\"border:0;width:100%;height:100vh\"></iframe></body></html>"
        }
    }

    /** The search session: the last search, the screen it started from, and recent searches' state. */
    object Session {
        private var lastSearch = ""
        private var currentScreen = ""
        private var recentSearchesChanged = false

        @JvmStatic
        fun getLastSearch(): String = lastSearch

        @JvmStatic
        fun setLastSearch(query: String?) {
            lastSearch = query ?: ""
        }

        @JvmStatic
        fun getCurrentScreen(): String = currentScreen

        @JvmStatic
        fun setCurrentScreen(screen: String?) {
            currentScreen = screen ?: ""
        }

        @JvmStatic
        fun setRecentSearchesChanged(changed: Boolean) {
            recentSearchesChanged = changed
        }
    }

    /**
     * Sends the app's page views and events to the analytics tracker, each with the dimensions
     * kept in [getPreferences] (page, search term, store product page, order placed) and the visit.
     * Nothing is sent while disabled.
     */
    object AnalyticsTracker {
        private const val PAGE_NAME = "pageName"
        private const val SEARCH_TERM = "searchTerm"
        private const val STORE_PDP = "storePdp"
        private const val ORDER_PLACED = "orderPlaced"

        private val dimensions = HashMap<String, String>()
        private val visit: String by lazy { UUID.randomUUID().toString() }
        private var enabled = true
        private var instoreMode = false

        /** The dimensions sent with every hit; clearing them starts the next hits afresh. */
        @JvmStatic
        fun getPreferences(): MutableMap<String, String> = dimensions

        @JvmStatic
        fun getVisitId(): String = visit

        @JvmStatic
        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        /** Whether the order screens list in-store (self checkout) orders rather than online ones. */
        @JvmStatic
        fun isInstoreMode(): Boolean = instoreMode

        @JvmStatic
        fun setInstoreMode(instore: Boolean) {
            instoreMode = instore
        }

        @JvmStatic
        fun setPageName(page: String) {
            dimensions[PAGE_NAME] = page
            Session.setCurrentScreen(page)
        }

        @JvmStatic
        fun setSearchTerm(term: String) {
            dimensions[SEARCH_TERM] = term
        }

        @JvmStatic
        fun setStorePdp(storePdp: Boolean) {
            dimensions[STORE_PDP] = storePdp.toString()
        }

        @JvmStatic
        fun setOrderPlaced(placed: Boolean) {
            dimensions[ORDER_PLACED] = placed.toString()
        }

        /** The signed-in user's name as kept in the settings. */
        @JvmStatic
        fun getCustomerName(): String {
            val preferences = AppPreferences(AppController.getInstance())
            return (preferences.getString("FIRSTNAME") + " " + preferences.getString("LASTNAME")).trim()
        }

        /** Whether a product page selects its first variant by itself (the backend's config). */
        @JvmStatic
        fun shouldAutoSelectFirstVariant(): Boolean {
            val saved = AppPreferences(AppController.getInstance()).getString(AppConfig.PREF_CONFIG)
            if (saved.isEmpty()) {
                return false
            }
            val config = JsonParser.parse(saved.toByteArray(), JsonNode::class.java)
            return config != null && config.path("autoSelectFirstVariant").asBoolean(false)
        }

        /** A page view; the page becomes the one later hits and searches are from. */
        @JvmStatic
        fun trackPage(page: String) {
            setPageName(page)
            send(mapOf("&t" to "screenview", "&cd" to page))
        }

        /** The search page opened from a screen. */
        @JvmStatic
        fun trackSearch(from: String) {
            Session.setCurrentScreen(from)
            event("Search", "Search opened", from)
        }

        @JvmStatic
        fun trackSearchClick(page: String) {
            setPageName(page)
            event("Search", "Search click", page)
        }

        @JvmStatic
        fun trackCloseClick(label: String) {
            event("Search", "Close click", label)
        }

        private fun event(category: String, action: String, label: String) {
            send(mapOf("&t" to "event", "&ec" to category, "&ea" to action, "&el" to label))
        }

        private fun send(hit: Map<String, String>) {
            val app = AppController.getInstance()
            if (!enabled || app == null) {
                return
            }
            val all = HashMap(dimensions)
            all["visitId"] = visit
            all.putAll(hit)
            app.tracker.send(all)
        }
    }
}
