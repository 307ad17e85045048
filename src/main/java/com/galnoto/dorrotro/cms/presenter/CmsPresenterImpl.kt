package com.galnoto.dorrotro.cms.presenter

import android.os.Bundle
import com.applications.lifestyle.R
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.api.service.network.RequestCanceller
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.cms.contract.CmsPresenter
import com.galnoto.dorrotro.cms.contract.CmsView
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.deeplink.DeepLinkResolver

/**
 * Loads the page the arguments name ("FRAGMENT_URL": an address, or a path of the shop's site) and
 * routes the links tapped on it: "tel:" and "mailto:" links to the dialler and the mail app, other
 * apps' schemes to those apps, and the app's own links and the shop's site links through the
 * DeepLinkResolver: the cart, the sign-in and the app's pages open their screens, other sites open
 * outside the app, and the rest of the site stays in the web view (the membership and credit pages
 * with the session's headers). Adding a membership asks a guest to sign in first.
 */
class CmsPresenterImpl(private var view: CmsView?) : CmsPresenter, ApiResponseListener {

    private var url: String = ""

    /** The page waiting for the guest's new cart. */
    private var pendingUrl: String = ""

    override fun initialize(savedInstanceState: Bundle?, arguments: Bundle?) {
        url = DeepLinkResolver.resolveUrl(arguments?.getString("FRAGMENT_URL"))
        if (savedInstanceState != null) {
            view?.restoreWebState(savedInstanceState)
        } else {
            loadPage()
        }
    }

    override fun loadPage() {
        val view = view ?: return
        if (url.isEmpty()) {
            view.showError(AppController.getInstance().getString(R.string.oops_something_went_wrong))
        } else {
            view.loadUrlWithAuth(url)
        }
    }

    override fun handleUrl(url: String): Boolean {
        val view = view ?: return false
        val scheme = AppController.getInstance().getString(R.string.deeplinkschema)
        when {
            url.startsWith("tel:") -> view.dialNumber(url)
            url.startsWith("mailto:") -> view.sendEmail(url)
            url.startsWith("$scheme://") || url.startsWith("http://") || url.startsWith("https://") ->
                return route(view, url, scheme)
            WEB_VIEW_SCHEMES.any { url.startsWith(it) } -> return false
            else -> view.openDeepLink(url)
        }
        return true
    }

    private fun route(view: CmsView, url: String, scheme: String): Boolean {
        val membershipUrl = view.getAddMembershipUrl()
        if (membershipUrl.isNotEmpty() && url.contains(membershipUrl) && !view.isLoggedIn()) {
            view.redirectToSignIn()
            return true
        }
        val route = DeepLinkResolver.resolve(url, scheme, null)
        when (route.kind) {
            DeepLinkResolver.Route.EXTERNAL -> view.openInAppUrl(url)
            DeepLinkResolver.Route.CART -> view.openCart()
            DeepLinkResolver.Route.SIGN_IN -> view.redirectToSignIn()
            DeepLinkResolver.Route.HELPER -> {
                if (url.startsWith("$scheme://")) {
                    view.openNavigationTarget(route.link)
                } else if (url.contains("/membership") || url.contains("/my-credit")) {
                    view.loadUrlWithAuth(url)
                } else {
                    return false
                }
            }
            else -> view.openNavigationTarget(route.link)
        }
        return true
    }

    override fun onPageFinished(url: String?) {
        view?.setTitleFromArguments()
    }

    override fun onPageError(description: String?) {
        view?.showError(
            if (description.isNullOrEmpty()) AppController.getInstance().getString(R.string.oops_something_went_wrong)
            else description
        )
    }

    override fun requestGuestCart(url: String) {
        pendingUrl = url
        GeocodeApi.createCart(this)
    }

    /** The new guest cart: its guid is kept as the guest's cart, then the page loads with it. */
    override fun onApiResponse(apiResponse: ApiResponse) {
        val cart = apiResponse.jsonData
        if (apiResponse.tag == CREATE_CART && apiResponse.statusCode in 200..299 && cart != null) {
            val guid = cart.path("guid").asText()
            if (guid.isNotEmpty()) {
                AppPreferences(AppController.getInstance()).putString(GeocodeApi.PREF_GUEST_CART, guid)
                view?.loadUrlWithAuth(pendingUrl)
            }
        }
    }

    /** Leaves the page: its stored web data goes (see CmsView.saveWebViewState), the cart request is dropped. */
    override fun onDestroy() {
        view?.saveWebViewState(null)
        RequestCanceller.cancel(CREATE_CART)
        view = null
    }

    companion object {
        private const val CREATE_CART = "createCart"

        /** Addresses the web view loads itself. */
        private val WEB_VIEW_SCHEMES = listOf("about:", "javascript:", "data:", "blob:", "file:")
    }
}
