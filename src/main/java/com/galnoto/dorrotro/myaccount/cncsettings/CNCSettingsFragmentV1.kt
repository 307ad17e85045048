/*
 * Runs the toolbar of a settings screen. It sets the title through the host activity's Contract,
 * inflates the product toolbar menu and shows a basket count badge on the third menu item. On the
 * first build, onCreateOptionsMenu requests the count from BasketService, and the companion's
 * response handler formats it into AppConstants.basketCount and the badge. Later builds read that
 * shared value instead of calling the service again. Menu items and badge taps open favourites,
 * search or the basket activity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.galnoto.dorrotro.myaccount.cncsettings

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.applications.lifestyle.R
import com.facebook.FacebookSdk
import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.api.service.parsers.ApiResponse
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity
import com.galnoto.dorrotro.components.LatoBoldTextView
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.data.service.BasketService
import com.galnoto.dorrotro.domain.interactor.main.BasketCountInteractor
import com.galnoto.dorrotro.myaccount.v1.Contract
import com.galnoto.dorrotro.utils.AppUtils
import java.net.HttpURLConnection

class CNCSettingsFragmentV1 : BaseFragment() {
    /**
     * Set only in onCreateOptionsMenu, and only when the host activity implements Contract. A
     * settings row click before the menu is built, or in a host without Contract, does nothing.
     */
    private var contract: Contract? = null

    override fun bindSettingsRow(value: String) {
        settingsRow.bind(value) {
            contract?.onSettingsRowClick()
        }
    }

    /**
     * Makes a tap on the badge frame inside the item's action view open the basket. Nothing is
     * wired when the item has no action view or the frame is missing.
     */
    fun handleMenuBasketBadgeClick(
        menuItem: MenuItem
    ) {
        val menu = menuItem.actionView
        menu?.findViewById<FrameLayout>(R.id.global_badgeId)?.let {
            it.setOnClickListener { view ->
                onBasketBadgeClick(this, view)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (activity is Contract) {
            contract = activity as Contract
            contract?.setToolbarTitle(getString(R.string.account_cnc))
        }
        inflater.inflate(R.menu.common_menu_product_toolbar, menu)

        // basketCountLoaded becomes true only after a successful response has been handled, so
        // until then every menu build asks the service again.
        if (!AppConstants.basketCountLoaded) {
            handleBasketMenuBadgeCount(menu)
        } else {
            // The badge sits on the item at index 2, so the inflated menu needs at least three
            // items.
            val menuItem: MenuItem? = menu.getItem(2)

            menuItem?.setActionView(R.layout.badge_basket_global)


            val cartQuantityTv: TextView? =
                menuItem?.actionView?.findViewById<LatoBoldTextView>(R.id.basket_badge_icon)


            // A cached "0" hides the badge text, and any other value, such as "9+", is shown as it
            // is.
            if (AppConstants.basketCount == "0") {
                cartQuantityTv?.visibility = View.GONE
            } else {
                cartQuantityTv?.text = AppConstants.basketCount
            }

            handleMenuBasketBadgeClick(menuItem!!)

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_favourite -> {
                val intent: Intent = IntentHelper.getFavouritesIntent(requireContext())
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("navigationIdentifier", "/favorite")
                startActivity(intent)
            }
            R.id.action_search -> {
                AppSettings.trackScreen(getSearchClassName(CNCSettingsFragmentV1::class.java.simpleName))
                val searchIntent = Intent(requireContext(), LauncherActivity::class.java)
                searchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                searchIntent.putExtra(
                    "navigationIdentifier",
                    "/textSearch"
                )
                startActivity(searchIntent)
            }
            R.id.action_basket -> {
                val intent = Intent(requireContext(), BasketAddressPaymentActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
            // The home (up) button closes the host activity.
            android.R.id.home -> getActivity()?.finish()
            else -> {}
        }
        // Returns true for every item, including unmatched ones, so each selection counts as
        // consumed.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides the add-address action whenever the inflated menu contains one.
        val menuItem: MenuItem? = menu.findItem(R.id.add_address)
        menuItem?.isVisible = false
    }

    // Maps the screen class name to the value reported when search is opened
    private fun getSearchClassName(className: String): String {
        // Any other name yields an empty string.
        return if (className == getString(R.string.search_click_n_collect_settings)) {
            getString(R.string.val_cnc_settings)
        } else {
            ""
        }
    }

    private fun handleBasketMenuBadgeCount(menu: Menu) {
        // && binds tighter than ||, so the count is fetched for a guest with a stored anonymous
        // cart id, or for anyone with a user token.
        if (!AppUtils.isLoggedIn() && !TextUtils.isEmpty(AppUtils.getAnonymousCartId())
            || !TextUtils.isEmpty(AppUtils.getUserToken())
        ) {
            // The callback hands the menu and this fragment to the companion handler, which fills
            // in the badge when the response arrives.
            BasketCountInteractor(BasketService()).execute { response: ApiResponse ->
                handleBasketCountResponse(menu, this, response)
            }
        }
    }

    companion object Factory {
        /**
         * Attaches an empty argument bundle, so no values are passed in.
         */
        fun create(): CNCSettingsFragmentV1 {
            val fragment = CNCSettingsFragmentV1()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        /************************************/
        /*  Basket Badge Count Handling     */
        /************************************/

        private fun onBasketBadgeClick(fragment: CNCSettingsFragmentV1, it: View) {
            // The intent is built from the Facebook SDK's application context and started from the
            // given fragment.
            val intent = Intent(
                FacebookSdk.getApplicationContext(),
                BasketAddressPaymentActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            fragment.startActivity(intent)
        }

        /*******************************/
        /* Data Handling               */
        /*******************************/

        private fun handleBasketCountResponse(
            menu: Menu?,
            fragment: CNCSettingsFragmentV1,
            data: ApiResponse
        ) {

            val response = data

            var count = 0

            // A 400–404 reply whose first error message is "Cart not found." removes a guest's
            // stored anonymous cart id. In that branch, and when respJSON is null,
            // basketCountLoaded stays false.
            if (response.code in HttpURLConnection.HTTP_BAD_REQUEST..HttpURLConnection.HTTP_NOT_FOUND &&
                response.errorList[0].message.toString() == "Cart not found."
            ) {
                if (!AppUtils.isLoggedIn()) {
                    val instance =
                        AppPreferences(AppController.getInstance())
                    instance.removeValue("ANONYMOUSCARTID")
                }
            } else {
                val tokenJSON: JsonNode? = response.respJSON
                if (tokenJSON != null) {
                    val respCode: String

                    val product = tokenJSON.path("totalUnitCount")

                    // If totalUnitCount is missing, asInt gives 0, which is stored as "0".
                    count = product.asInt()
                    if (count > 0) {
                        // Counts above 9 collapse to "9+": for example, 12 becomes "9+" while 7
                        // stays "7".
                        respCode = if (count > 9) {
                            "9+"
                        } else {
                            count.toString()
                        }

                        AppConstants.basketCount = respCode

                        // Uses the same index-2 item and badge layout as the cached path in
                        // onCreateOptionsMenu.
                        val menuItem = menu?.getItem(2)
                        menuItem?.setActionView(R.layout.badge_basket_global)

                        val cartQuantityTv: TextView? =
                            menuItem?.actionView?.findViewById<LatoBoldTextView>(R.id.basket_badge_icon)

                        cartQuantityTv?.text = AppConstants.basketCount

                        fragment.handleMenuBasketBadgeClick(menuItem!!)
                    } else {
                        // On this zero path no badge layout is set on the menu.
                        AppConstants.basketCount = "0"
                    }

                    AppConstants.basketCountLoaded = true
                }
            }

        }
    }
}
