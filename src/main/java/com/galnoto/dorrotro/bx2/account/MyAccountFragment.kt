/*
 * Runs the account screen: it asks a presenter for account menu items, shows them in a list, and
 * sends each click on an item to navigation, an activity started for a result, or sign-out. Every
 * load reads the LOGIN preference to decide whether the toolbar with back arrow and search icon is
 * shown, then starts the presenter with the fragment arguments. Logins that finish in other
 * screens are caught in onResume and onActivityResult, which reload the screen. Logout clears
 * stored user preferences, tracking identity and session.
 */
package com.galnoto.dorrotro.bx2.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.facebook.login.LoginManager
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.bx2.authentication.AuthenticationActivity
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsButton
import com.galnoto.dorrotro.bx2.product.view.ScreenTracker
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.data.model.AccessTokenModel
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.myaccount.v1.MyAccountActivity
import com.galnoto.dorrotro.utils.AppUtils
import com.galnoto.dorrotro.utils.EventTracker
import com.galnoto.dorrotro.utils.TokenListener
import com.galnoto.dorrotro.utils.extensions.inflateLayout
import com.galnoto.dorrotro.view.utils.AnalyticsTracker
import com.galnoto.dorrotro.view.utils.AnalyticsUtils

class MyAccountFragment : BaseFragment(), MyAccountView, EventHandler,
        TokenListener, View.OnClickListener {

    /**
     * Created in onCreate, so it is ready before onActivityCreated, onResume and any click use it.
     */
    lateinit var presenter: MyAccountPresenter
    lateinit var preferences: AppPreferences
    /**
     * Used for both the sign-in screen and logged-in item screens; onActivityResult reloads only
     * when this code comes back with RESULT_OK.
     */
    private val loginRequestCode: Int = 1
    private var adapter: MyAccountAdapter? = null
    /**
     * Holds the login state seen at the last load, or whatever the presenter last passed to
     * setRefreshing; onResume compares it with the current login state.
     */
    private var isRefreshing: Boolean = false
    /**
     * Set when a child item whose action contains "/membership" is opened, and reset on each load,
     * so returning from a membership page triggers one reload.
     */
    private var membershipOpened: Boolean = false


    /**
     * The first load happens here and not in onCreate, because loadAccountData needs the inflated
     * view through requireView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadAccountData()
    }

    /**
     * Records the login state, makes the bottom navigation visible again if it was hidden, sets up
     * the toolbar, then starts the presenter. Throws if called while the fragment has no view.
     */
    private fun loadAccountData() {
        isRefreshing = AppUtils.isLoggedIn()
        membershipOpened = false
        activity?.findViewById<View>(R.id.bnvLauncher)?.let {
            if (it.visibility == View.GONE) {
                activity?.findViewById<View>(R.id.bnvLauncher)
                        ?.setVisibility(View.VISIBLE)
            }
        }
        if (preferences.getDataBoolean("LOGIN")) {
            val toolBar: Toolbar = requireView().findViewById(ViewIds.toolbar)
            toolBar.visibility = View.VISIBLE
            (activity as AppCompatActivity).setSupportActionBar(toolBar)
            (activity as AppCompatActivity).supportActionBar
                    ?.setDisplayHomeAsUpEnabled(true)
            (activity as AppCompatActivity).supportActionBar
                    ?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            requireView().findViewById<AppCompatImageView>(ViewIds.ivSearch)
                    .setOnClickListener(this)
        } else {
            requireView().findViewById<Toolbar>(ViewIds.toolbar).visibility = View.GONE
        }

        // Runs on every load, so each reload and retry asks the presenter again with the same
        // fragment arguments.
        presenter.start(NavigationArgs(arguments))
    }

    /**
     * Pops this fragment's back stack entry first, then lets the base class decide the return
     * value.
     */
    override fun onBackPressed(): Boolean {
        activity?.supportFragmentManager?.popBackStack()
        return super.onBackPressed()
    }

    /**
     * Only the search icon is handled: it opens the text search route with the "showSearchpage"
     * flag set to "yes".
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivSearch -> {
                val searchString = Bundle()
                searchString.putString("showSearchpage", "yes")
                context.navigateTo("/textSearch", searchString)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = MyAccountPresenterImpl(this)
        preferences = AppPreferences(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Returns null when there is no container, which gives the fragment no view.
        return container?.inflateLayout(R.layout.fragment_bx_my_account)
    }

    /**
     * Both error buttons restart the presenter; the take-me-home button is also relabeled with the
     * try_again string, so both act as retry.
     */
    override fun onDynamicViewCreated(errorView: View, error_code: Int) {
        errorView.findViewById<LmsButton>(ViewIds.noInternetTryAgain)
                ?.setOnClickListener(this::onRetryClick)

        errorView.findViewById<LmsButton>(ViewIds.apiErrorTakeMeHome)?.setText(AppController.getInstance().getString(R.string.try_again))
        errorView.findViewById<LmsButton>(ViewIds.apiErrorTakeMeHome)
                ?.setOnClickListener(this::onTakeMeHomeClick)
    }

    private fun onRetryClick(view: View) {
        presenter.start(NavigationArgs(arguments))
    }

    private fun onTakeMeHomeClick(view: View) {
        presenter.start(NavigationArgs(arguments))
    }

    /**
     * If the global refresh flag is set, the presenter restarts once and the flag is cleared so
     * later resumes skip it. Then the list is rebound and the screen may reload.
     */
    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen("Account")
        if (AppSettings.shouldRefresh()) {
            presenter.start(NavigationArgs(arguments))
            AppSettings.setShouldRefresh(false)
        }
        adapter?.notifyDataSetChanged()

        // && binds tighter than ||. Example: last load logged out (false) and now logged in gives
        // a reload; last load logged in (true) with no membership page opened gives none.
        if (!isRefreshing && AppUtils.isLoggedIn() ||
                isRefreshing && membershipOpened) {
            showProgressView(R.color.white)
            loadAccountData()
        }

    }

    /**
     * Sends clicks from the adapter by view id; what data holds depends on the id.
     */
    override fun onViewClick(viewId: Int, data: Any) {
        when (viewId) {
            R.id.loggedin_item_title -> {
                requireContext().let {
                    startActivityForResult(
                            MyAccountActivity.intentFactory.createIntent(
                                    data.toString(),
                                    it
                            ), loginRequestCode
                    )
                }
            }
            // data names the authentication fragment to show; the login request code makes a
            // successful return reload the screen.
            R.id.nav_sign_in,
            R.id.nav_sign_in_sign_up,
            R.id.nav_sign_up -> {

                val intent = Intent(context, AuthenticationActivity::class.java)
                intent.putExtra("fragmentToShow", data.toString())
                startActivityForResult(intent, loginRequestCode)
            }
            R.id.clParent -> {

                // The "SignOut" string signs out; any other data must be a MyAccountParentItem, or
                // the cast throws.
                if (data.toString() == "SignOut") {
                    presenter.signOut(true)
                } else {
                    val data1 = data as MyAccountParentItem

                    // isExpanded decides whether the child items are inserted at the parent's
                    // position or that many rows are removed after it.
                    if (data1.childItems.isNotEmpty()) {
                        // parent is expandable
                        if (data1.isExpanded) {
                            adapter?.expand(data1.position, data1.childItems)
                        } else {
                            adapter?.collapse(data1.position, data1.childItems.size)
                        }
                    } else {
                        // parent is not expandable
                        val action = data1.action
                        requireContext().navigateTo(action)
                        // The analytics event is sent only for the missing sizes action, after
                        // navigation starts.
                        if (action == "/missingsizes") {
                            AnalyticsUtils.trackAction("Missing Sizes",
                                    "Scan Clicked", "My Account")
                        }
                    }
                }
            }
            // Child data must be a String action; opening a membership action marks the screen for
            // a reload in onResume.
            R.id.clLoggedInItemChild,
            R.id.tvChildTitle -> {
                if (data.toString().contains("/membership")) {
                    membershipOpened = true
                }
                requireContext().navigateTo(action = data as String)
            }
            R.id.nav_my_account_settings -> {
                requireContext()
                        .navigateTo(action = "/app_settings/")
            }
            R.id.nav_my_account -> {
                val type = data.toString()
                // The notification dot event is tracked only when auth is enabled, mobile
                // verification is required and the type is AccountSettingActivity, ignoring case.
                if (AppConfig.isAuthEnabled() &&
                        AppConstants.isMobileVerificationRequired &&
                        type.equals("AccountSettingActivity", ignoreCase = true)) {
                    AnalyticsTracker.trackEvent("Mobile Linking", "Notification dot viewed", resources.getString(R.string.account_name))
                }

                if (type == "/myCredit") {
                    requireContext()
                            .navigateTo(action = data as String)
                } else {
                    // Started with request code 0, so on return onActivityResult skips the login
                    // reload but still runs its sign-out and session checks.
                    requireContext().let {
                        startActivityForResult(
                                MyAccountActivity.intentFactory.createIntent(
                                        data.toString(),
                                        it
                                ), 0
                        )
                    }
                }
            }
        }

    }

    /**
     * Each call builds a new layout manager and adapter from the given items, replacing the
     * previous list content, and adds a divider decoration with the project drawable when it
     * loads.
     */
    override fun showMyAccountItems(myAccParentItems: List<RecyclerItem>) {
        view?.findViewById<RecyclerView>(ViewIds.rvMyAccount)?.let {
            it.layoutManager = LinearLayoutManager(it.context,
                    RecyclerView.VERTICAL, false)
            it.setHasFixedSize(false)
            adapter = MyAccountAdapter(myAccParentItems,
                    this,
                    MyAccountItemListener())
            it.adapter = adapter
            val divider = DividerItemDecoration(it.context,
                    DividerItemDecoration.VERTICAL)
            val dividerDrawable = ContextCompat
                    .getDrawable(it.context, R.drawable.divider_f9f9f9)
            dividerDrawable?.let { divider.setDrawable(it) }
            it.addItemDecoration(divider)
        }
    }

    override fun setRefreshing(value: Boolean) {
        isRefreshing = value
    }

    /**
     * The three checks do not depend on one another: the login reload needs the login code and
     * RESULT_OK, while sign-out and session refresh run whatever the request code.
     */
    override fun onActivityResult(int: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(int, resultCode, intent)
        if (loginRequestCode == int && resultCode == Activity.RESULT_OK) {
            loadAccountData()
        }
        // A null intent or null extras counts as false, so no sign-out happens.
        if (intent?.extras?.containsKey("is_sign_out_required") ?: false) {
            presenter.signOut(true)
        }
        if (AppConfig.isAuthEnabled()) {
            refreshSession()
        }
    }

    /**
     * Saves the expiry, then works out the login type from FAVORITE_STATUS: "true" in any case
     * gives "true"; null or any other value writes "false" back and uses "false".
     */
    override fun onTokenReceived(tokenModel: AccessTokenModel) {
        tokenModel.let {
            preferences.setValue("EXPIRY", it.expires_in)
            val loginType: String
            val tokens = AppUtils(context)
            val isFavourite: String? =
                    preferences.getValue("FAVORITE_STATUS")
            loginType = if (isFavourite != null && isFavourite.equals("true", ignoreCase = true)
            ) {
                "true"
            } else {
                preferences.setValue("FAVORITE_STATUS", "false")
                "false"
            }
            // The new access token and expiry go to updateToken with an empty first argument, and
            // this fragment is passed as the listener.
            tokens.updateToken("", it.access_token, it.expires_in, loginType, this)
        }
    }

    /**
     * Clears tracking identity, stored user and address preferences, the session, the cart
     * timestamp and the Facebook login, then hides the toolbar and resets the global cart state.
     * It calls requireView, so it needs the fragment's view.
     */
    override fun logout() {
        EventTracker.trackEvent(context, "logout", null)
        EventTracker.setCustomerId((null as String?))
        EventTracker.setCustomerEmail((null as String?))
        preferences.setValue("geosegment", "")
        preferences.setValue("basketPincodeChecked", "")
        preferences.setValue("city_pincode", "")
        preferences.setValue("city_saved", "")
        preferences.setValue("basketEstimationdays", "")
        preferences.setBoolean("LOGIN", false)
        preferences.removeValue("savedAddresses")
        preferences.removeValue("savedAddressesID")
        preferences.setBoolean("ISEMPLOYEE", false)
        preferences.setBoolean("isLoyal", false)
        preferences.removeValue("segmentGroups")
        preferences.removeValue("ANONYMOUSINSTORECARTID")
        preferences.removeValue("byPassCalculateRefundApi")
        preferences.removeValue("fraudSupport")
        preferences.removeValue("EMAIL")
        preferences.removeValue("FIRSTNAME")
        preferences.removeValue("LASTNAME")
        preferences.removeValue("LOYALTYCARD")
        preferences.removeValue("")
        preferences.setValue("MOBILE", "")
        preferences.setValue("pincode", "")
        preferences.setValue("productId", "")
        preferences.setInt("exchangeIntroClicks", -1)
        // Clears the session through AppUtils before the Facebook logout and session refresh that
        // follow.
        AppUtils(context).clearSession(activity, "true")
        AppUtils.setCartTimestamp(0)
        LoginManager.getInstance().logOut()
        if (AppConfig.isAuthEnabled()) {
            refreshSession()
        }

        requireView().findViewById<Toolbar>(ViewIds.toolbar).visibility = View.GONE
        // Cart count and loaded flag are global, so other screens see an empty, unloaded cart
        // after logout.
        AppConstants.cartCount = "0"
        AppConstants.isCartLoaded = false
    }

    /**
     * Passes the new basket count to the badge keyed "basket".
     */
    override fun onBasketCountChanged(count: Int) {
        setBadgeCount("basket", count)
    }

    /**
     * Calls presenter.refresh and then a full load, and that load starts the presenter again.
     */
    override fun onRefresh() {
        presenter.refresh()
        loadAccountData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
