package com.galnoto.dorrotro.bx2.commons.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.widget.TextView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.checkout.model.CCStoreModel
import com.galnoto.dorrotro.checkout.model.Entry
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address
import com.galnoto.dorrotro.parser.JsonParser
import com.galnoto.dorrotro.utils.FontUtils

/**
 * What the screens ask of the device (size class, orientation, hinge), of the shopper (guest,
 * membership) and of the backend's config for the country (feature switches, the concept and its
 * theme), which ResponseUtils.handleConfig keeps in the settings under AppConfig.PREF_CONFIG.
 */
object DeviceUtils {

    /** Smallest width from which a screen counts as a tablet's, and as a big tablet's. */
    private const val TABLET_MIN_DP = 600
    private const val BIG_TABLET_MIN_DP = 720
    /** Smallest width from which a phone counts as a phablet. */
    private const val PHABLET_MIN_DP = 480
    /** Window widths from which a screen is wide, and heights below which it is compact. */
    private const val WIDE_MIN_DP = 840
    private const val COMPACT_MAX_HEIGHT_DP = 480

    private const val PREF_LOGIN = "LOGIN"
    private const val PREF_SEGMENT_GROUPS = "segmentGroups"
    private const val PREF_SAVED_ADDRESSES = "savedAddresses"

    private var configText: String? = null
    private var configNode: JsonNode = MissingNode.getInstance()

    private fun context(): Context = AppController.getInstance()

    private fun configuration(): Configuration = context().resources.configuration

    private fun smallestWidthDp() = configuration().smallestScreenWidthDp

    private fun screenSize() = configuration().screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

    /** The backend's config for the country, parsed again only when the saved one changed. */
    private fun config(): JsonNode {
        val saved = getAppPreferences().getString(AppConfig.PREF_CONFIG)
        if (saved != configText) {
            configText = saved
            configNode = JsonParser.fromJson(saved, JsonNode::class.java) ?: MissingNode.getInstance()
        }
        return configNode
    }

    private fun flag(name: String, default: Boolean = false) = config().path(name).asBoolean(default)

    private fun setting(name: String) = config().path(name).asText("")

    /** Position of the app's concept in the config's list of concepts, -1 when it is not listed. */
    private fun conceptIndex(): Int {
        val concept = setting("concept")
        val concepts = config().path("concepts")
        for (i in 0 until concepts.size()) {
            if (concept.isNotEmpty() && concepts[i].asText() == concept) return i
        }
        return -1
    }

    @JvmStatic
    fun getAppPreferences(): AppPreferences = AppPreferences(context())

    // Screen

    @JvmStatic
    fun isTablet() = smallestWidthDp() >= TABLET_MIN_DP

    @JvmStatic
    fun isBigTablet() = smallestWidthDp() >= BIG_TABLET_MIN_DP

    @JvmStatic
    fun isPhone() = smallestWidthDp() < TABLET_MIN_DP

    @JvmStatic
    fun isPhablet() = smallestWidthDp() in PHABLET_MIN_DP until TABLET_MIN_DP

    /** A device with a cellular radio. */
    @JvmStatic
    fun isMobile() = context().packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)

    /** A device with a hinge between its screen halves. */
    @JvmStatic
    fun isFoldable() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            context().packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)

    @JvmStatic
    fun isLandscape() = configuration().orientation == Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun isSmallScreen() = screenSize() == Configuration.SCREENLAYOUT_SIZE_SMALL

    @JvmStatic
    fun isLargeScreen() = screenSize() >= Configuration.SCREENLAYOUT_SIZE_LARGE

    @JvmStatic
    fun isWideScreen() = configuration().screenWidthDp >= WIDE_MIN_DP

    @JvmStatic
    fun isCompactScreen() = configuration().screenHeightDp in 1 until COMPACT_MAX_HEIGHT_DP

    // Shopper

    @JvmStatic
    fun isGuestUser() = !getAppPreferences().getBoolean(PREF_LOGIN)

    @JvmStatic
    fun isEliteMember() = !isGuestUser() && getAppPreferences().getString(PREF_SEGMENT_GROUPS) == "ELITE"

    @JvmStatic
    fun isEdgeMember() = !isGuestUser() && getAppPreferences().getString(PREF_SEGMENT_GROUPS) == "EDGE"

    /** The shopper's saved addresses, kept as a JSON list under "savedAddresses"; none when there is no list. */
    @JvmStatic
    fun getSavedAddresses(): ArrayList<Address> {
        val json = getAppPreferences().getString(PREF_SAVED_ADDRESSES)
        val saved = if (json.isEmpty()) null else JsonParser.fromJson(json, Array<Address>::class.java)
        return if (saved == null) ArrayList() else arrayListOf(*saved)
    }

    /** Keeps the addresses of the backend's answer (its "addresses" list) as the saved ones. */
    @JvmStatic
    fun setSavedAddresses(answer: JsonNode) {
        getAppPreferences().putString(PREF_SAVED_ADDRESSES, answer.path("addresses").toString())
    }

    /** Asks the backend for the signed-in user's addresses and keeps them, then hands on the saved ones. */
    @JvmStatic
    fun refreshSavedAddresses(then: (ArrayList<Address>) -> Unit) {
        GeocodeApi.fetchAddresses(object : ApiResponseListener {
            override fun onApiResponse(apiResponse: ApiResponse) {
                if (apiResponse.status == "success") {
                    setSavedAddresses(apiResponse.body)
                }
                then(getSavedAddresses())
            }
        })
    }

    // Concept and its look

    @JvmStatic
    fun isPrimaryConcept() = conceptIndex() == 0

    @JvmStatic
    fun isSecondaryConcept() = conceptIndex() == 1

    @JvmStatic
    fun isTertiaryConcept() = conceptIndex() == 2

    @JvmStatic
    fun isQuaternaryConcept() = conceptIndex() == 3

    @JvmStatic
    fun isPrimaryFigtreeTheme() = setting("fontTheme") == "figtree"

    @JvmStatic
    fun isSecondaryFigtreeTheme() = setting("fontTheme") == "figtree_secondary"

    @JvmStatic
    fun isAlternateFigtreeTheme() = setting("fontTheme") == "figtree_alternate"

    @JvmStatic
    fun isInterTheme() = setting("fontTheme") == "inter"

    @JvmStatic
    fun usesResourceFonts() = flag("resourceFonts")

    @JvmStatic
    fun isDarkTextStyle() = setting("textStyle") == "dark"

    @JvmStatic
    fun isMinimalStyle() = setting("textStyle") == "minimal"

    @JvmStatic
    fun isPlainStyle() = setting("textStyle") == "plain"

    @JvmStatic
    fun isWhiteToolbarStyle() = setting("toolbarStyle") == "white"

    @JvmStatic
    fun showsPortraitImages() = setting("productImages") == "portrait"

    @JvmStatic
    fun showsTallImages() = setting("productImages") == "tall"

    @JvmStatic
    fun showsPortraitGallery() = setting("productImages") == "portrait_gallery"

    // Features the config switches

    @JvmStatic
    fun isMinimalPdp() = setting("pdpLayout") == "minimal"

    @JvmStatic
    fun isLitePdp() = setting("pdpLayout") == "lite"

    @JvmStatic
    fun isClickCollectDisabled() = flag("clickCollectDisabled")

    @JvmStatic
    fun isInstoreSupported() = flag("instoreSupported")

    @JvmStatic
    fun isPinCodeEnabled() = flag("pinCodeEnabled")

    @JvmStatic
    fun isCompleteTheCollectionEnabled() = flag("completeTheCollectionEnabled")

    @JvmStatic
    fun isUiRevampEnabled() = flag("uiRevampEnabled")

    @JvmStatic
    fun isUiRefreshEnabled() = flag("uiRefreshEnabled")

    @JvmStatic
    fun isUiRedesignEnabled() = flag("uiRedesignEnabled")

    @JvmStatic
    fun isNewVariantsUiEnabled() = flag("newVariantsUiEnabled")

    @JvmStatic
    fun isNewVariantsUiSupported() = flag("newVariantsUiSupported")

    @JvmStatic
    fun isNewVariantsUiAllowed() = flag("newVariantsUiAllowed")

    @JvmStatic
    fun isEliteMembershipEnabled() = flag("eliteMembershipEnabled")

    @JvmStatic
    fun isEdgeMembershipEnabled() = flag("edgeMembershipEnabled")

    @JvmStatic
    fun isNavigationIdentifierEnabled() = flag("navigationIdentifierEnabled", true)

    /** The sign-in screen of this version (AuthenticationActivity) rather than the older LoginSignupActivity. */
    @JvmStatic
    fun isNewVersion() = flag("newLoginFlow", true)

    /** The shop tab lists departments rather than categories. */
    @JvmStatic
    fun isDepartment() = flag("shopDepartments")

    @JvmStatic
    fun shouldReloadFavourites() = flag("reloadFavouritesAfterLogin", true)

    /** The basket stays on the back stack when the shopper goes back to browsing from it. */
    @JvmStatic
    fun shouldKeepActivity() = flag("keepBasketOnBrowse")

    // Product codes: a variant's code is its base product's code, "_" and the variant ("1000123_blue")

    /** The code without surrounding blanks, a leading "/p/" path or a trailing query; null when none is left. */
    @JvmStatic
    fun normalizeProductId(productId: String?): String? {
        val id = productId?.trim()?.removePrefix("/p/")?.substringBefore('?')?.trim('/')
        return if (id.isNullOrEmpty()) null else id
    }

    /** The code from a product link ("/p/1000123_blue?q=1", "https://host/p/1000123") or the code itself. */
    @JvmStatic
    fun extractProductCode(id: String): String = normalizeProductId(id.substringAfterLast("/p/"))?.substringAfterLast('/') ?: ""

    @JvmStatic
    fun getBaseProductCode(productCode: String): String = productCode.substringBefore('_')

    /** Sets the font of the app's font id on the view (0 bold, 1 thin, otherwise regular). */
    @JvmStatic
    fun applyTypeface(view: TextView, fontId: Int) {
        val name = when (fontId) {
            0 -> "lato-bold"
            1 -> "lato-thin"
            else -> "lato-regular"
        }
        view.typeface = FontUtils.getTypeface(view.context, name)
    }

    /**
     * Hands the store picked in a store list back to the screen that opened the list, as
     * "store_details" (marked selected, and marked as the default store when isDefault), and closes the list.
     */
    @JvmStatic
    fun handleStoreSelection(isDefault: Boolean, activity: Activity, store: CCStoreModel) {
        val picked = CCStoreModel(store)
        picked.isSelected = true
        picked.isDefault = picked.isDefault || isDefault
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("store_details", picked))
        activity.finish()
    }

    /** The product codes of the entries, as the analytics report them. */
    @JvmStatic
    fun toProductList(entries: List<Entry>): List<String> = entries.mapNotNull { it.product?.code }
}
