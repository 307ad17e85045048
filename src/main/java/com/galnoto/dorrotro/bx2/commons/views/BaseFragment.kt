/*
 * Serves as the base of the bx2 fragments. Over its view it shows one state view at a time by
 * code, as LMSActivity does (1 the content, 2 no internet, 3 an API error, 4 the server down,
 * 5 an empty result, 6 progress), handing each inflated one to onDynamicViewCreated. It leaves
 * the screen, opens routes and links through the hosting LMSActivity (which the launcher screens
 * resolve in place), and sets the host's toolbar title and menu items. The launcher asks it first
 * on Back: onBackPressed returns true when the fragment has consumed it.
 */
package com.galnoto.dorrotro.bx2.commons.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.application.AppConstants
import com.galnoto.dorrotro.api.service.ApiConfig
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.base.view.LMSActivity
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.data.model.AccessTokenModel
import com.galnoto.dorrotro.parser.JsonParser
import com.galnoto.dorrotro.utils.AppUtils
import com.galnoto.dorrotro.utils.TokenListener

open class BaseFragment : Fragment() {

    /** The state view shown over the content, null while the content itself shows. */
    private var dynamicView: View? = null
    private var dynamicViewCode = 1

    /** Returns true when the fragment has handled Back itself. */
    open fun onBackPressed(): Boolean = false

    /** Whether the fragment is still attached with its view, so results may be shown. */
    fun isViewAlive(): Boolean = isAdded && view != null && activity?.isFinishing == false

    open fun showView(viewCode: Int) {
        resetView()
        val layout = getErrorLayout(viewCode).takeIf { it != 0 } ?: stateLayout(viewCode)
        if (layout == 0) {
            return
        }
        val container = view as? ViewGroup ?: return
        val inflated = LayoutInflater.from(container.context).inflate(layout, container, false)
        container.addView(inflated)
        dynamicView = inflated
        dynamicViewCode = viewCode
        onDynamicViewCreated(inflated, viewCode)
    }

    /** Called with each state view showView inflates and its view code. */
    open fun onDynamicViewCreated(view: View, viewCode: Int) {
    }

    /** Takes any state view away, so the content shows. */
    fun resetView() {
        dynamicView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        dynamicView = null
        dynamicViewCode = 1
    }

    fun showProgressView() {
        showView(6)
    }

    fun showProgressView(backgroundColorRes: Int) {
        showView(6)
        dynamicView?.setBackgroundResource(backgroundColorRes)
    }

    /** Takes the progress view away; another state view stays. */
    fun hideProgressView() {
        if (dynamicViewCode == 6) {
            resetView()
        }
    }

    open fun showMessage(message: String?) {
        val context = context ?: return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun closeKeyBoard() {
        val activity = activity ?: return
        val focused = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    /** Gives the fragment's own toolbar a back arrow that leaves the screen. */
    fun enableBackButton(toolbar: Toolbar) {
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { goBack() }
    }

    fun setToolbarTitle(title: String?) {
        val activity = activity ?: return
        activity.title = title
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }

    /** The hosting activity when it is an LMSActivity (for its menu items), else null. */
    fun getBaseActivity(): LMSActivity? = activity as? LMSActivity

    /** Builds the screen again: its view is torn down and created afresh, so it loads its content anew. */
    fun refreshPage() {
        val manager = if (isAdded) parentFragmentManager else return
        if (manager.isStateSaved) return
        manager.beginTransaction().detach(this).commitNow()
        manager.beginTransaction().attach(this).commitNow()
    }

    /** Leaves this screen as Back would. */
    fun goBack() {
        activity?.onBackPressed()
    }

    /** Opens the screen a route or link names, through the hosting LMSActivity. */
    @JvmOverloads
    fun navigateTo(context: Context?, navigationIdentifier: String, extras: Bundle = Bundle()) {
        getBaseActivity()?.navigateTo(context ?: activity, navigationIdentifier, extras)
    }

    fun goToHome() {
        navigateTo(context, "/")
    }

    fun openBasket() {
        navigateTo(context, "/cart")
    }

    fun openSearch() {
        navigateTo(context, "/textSearch")
    }

    /** Opens a link outside the app, in whatever app handles it. */
    fun openExternalUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * The layout showView inflates for a state view code. A screen overrides it for codes of its own
     * layouts; where it gives 0, showView takes the common layout of the code (none for 1, the content).
     */
    open fun getErrorLayout(errorType: Int): Int = stateLayout(errorType)

    private fun stateLayout(viewCode: Int): Int = when (viewCode) {
        2 -> R.layout.dynamic_view_no_internet
        3 -> R.layout.dynamic_view_api_error
        4 -> R.layout.dynamic_view_server_down
        5 -> R.layout.dynamic_view_empty
        6 -> R.layout.dynamic_view_progress
        else -> 0
    }

    /** Keeps the count the named toolbar badge ("basket") shows, for the host's menu when it is built again. */
    fun updateBasketBadge(badge: String, count: Int) {
        if (badge == "basket") {
            AppConstants.basketBadgeText = if (count > 9) "9+" else count.toString()
            AppConstants.basketCount = AppConstants.basketBadgeText
            AppConstants.isBasketCountLoaded = true
            AppConstants.basketCountLoaded = true
        }
    }

    /** After a sign-in: the basket badge is loaded again for the user's cart and the screen is built afresh. */
    fun reloadAfterSignIn() {
        AppConstants.isBasketCountLoaded = false
        AppConstants.basketCountLoaded = false
        activity?.invalidateOptionsMenu()
        refreshPage()
    }

    /** Opens a product's page (route "/p/<code>"), telling it the concept, the list it came from and its place there. */
    fun openProductDetails(productCode: String, conceptCode: String?, source: String, position: Int) {
        val extras = Bundle()
        extras.putString("conceptCode", conceptCode)
        extras.putString("source", source)
        extras.putInt("position", position)
        navigateTo(context, "/p/$productCode", extras)
    }

    /** Opens the named page ("basket" ...) through the host, telling it the action to take there. */
    fun openPage(page: String, action: Int) {
        val extras = Bundle()
        extras.putInt("action", action)
        navigateTo(context, "/$page", extras)
    }

    /** After a sign-in from this screen: the host's menu and the screen are built afresh for the user. */
    fun onLoginCompleted() = reloadAfterSignIn()

    /** Shows the count on the named toolbar badge ("basket"), as updateBasketBadge does. */
    fun setBadgeCount(badge: String, count: Int) {
        updateBasketBadge(badge, count)
    }

    /**
     * Gets a fresh token for the session's refresh token (nothing to do without one), keeps it, and
     * hands it to the fragment when it is a TokenListener, while its view is still there.
     */
    fun refreshSession() {
        val refreshToken = ApiConfig.refreshToken
        if (refreshToken.isNullOrEmpty()) {
            return
        }
        GeocodeApi.refreshToken(object : ApiResponseListener {
            override fun onApiResponse(apiResponse: ApiResponse) {
                val body = apiResponse.body
                if (apiResponse.status != "success" || body == null || !isViewAlive()) {
                    return
                }
                val token = JsonParser.getMapper().treeToValue(body, AccessTokenModel::class.java)
                val context = requireContext()
                AppUtils(context).saveToken(token.refresh_token, token.access_token, token.expires_in,
                    AppPreferences(context).getString(AppUtils.PREF_LOGIN_TYPE), context)
                (this@BaseFragment as? TokenListener)?.onTokenReceived(token)
            }
        }, refreshToken)
    }

    /**
     * Opens a page in the in-app web view under the title, through the hosting activity's routes
     * (the page's URL as the link). The concept and the flags (0: none) name the site the page is of
     * and how it opens; the in-app web view shows every concept's pages alike.
     */
    fun openWebPage(url: String, concept: String?, title: String?, flags: Int) {
        val extras = Bundle()
        extras.putString("FRAGMENT_TITLE", title)
        navigateTo(context, url, extras)
    }

    /** Leaves this screen as Back would (as [goBack]). */
    fun navigateBack() {
        goBack()
    }

    /** The action of a screen's error or empty state: the screen is built again and loads anew. */
    fun handleErrorAction() {
        refreshPage()
    }
}
