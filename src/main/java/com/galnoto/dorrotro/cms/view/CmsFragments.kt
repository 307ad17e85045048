package com.galnoto.dorrotro.cms.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper
import com.galnoto.dorrotro.cms.contract.CmsPresenter
import com.galnoto.dorrotro.cms.contract.CmsView
import com.galnoto.dorrotro.cms.presenter.CmsPresenterImpl
import com.galnoto.dorrotro.myaccount.v1.AccountContract
import com.galnoto.dorrotro.utils.AppUtils
import com.galnoto.dorrotro.utils.ProgressErrorHelper

/**
 * The account screen of a CMS page: the page kept for a link (its address, or a path of the shop's
 * site, from AppConfig.cmsPages) in the in-app web view, with the link as the account host's title.
 * The CmsPresenter loads it and routes the links tapped on it; the app's own pages open through the
 * account host.
 */
class CmsFragments : Fragment(), CmsView, WebPageCallbacks {

    private lateinit var presenter: CmsPresenter
    private lateinit var pageStatusHelper: ProgressErrorHelper

    private val webView: WebView
        get() = requireView().findViewById(ViewIds.globalWebView)

    companion object {
        fun newInstance(link: String?, url: String?): CmsFragments {
            val fragment = CmsFragments()
            fragment.arguments = Bundle().apply {
                putString("FRAGMENT_TITLE", link)
                putString("FRAGMENT_URL", url)
            }
            return fragment
        }

        /** Tells the page that it runs in the app. */
        private const val APP_DATA_SCRIPT = "javascript: window.appData = {inAppWebview: true};"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.layout_global_in_app_web_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(ViewIds.tbGlobalInAppWebpage).visibility = View.GONE
        presenter = CmsPresenterImpl(this)
        pageStatusHelper = ProgressErrorHelper(view.findViewById(ViewIds.progressErrorLayout))
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = InAppWebChromeClient(requireContext(), this)
        webView.webViewClient = InAppWebViewClient(presenter, pageStatusHelper, APP_DATA_SCRIPT)
        presenter.initialize(savedInstanceState, arguments)
    }

    override fun onResume() {
        super.onResume()
        setTitleFromArguments()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        view?.findViewById<WebView>(ViewIds.globalWebView)?.saveState(outState)
    }

    override fun onDestroyView() {
        presenter.onDestroy()
        super.onDestroyView()
    }

    override fun loadUrlWithAuth(url: String) {
        if (url.contains("/membership")) {
            val headers = mutableMapOf("appid" to "ANDROID")
            when {
                AppUtils.isUserLoggedIn() -> headers["at"] = AppUtils.getAccessToken()
                !AppUtils.getGuestCartId().isNullOrEmpty() -> headers["guid"] = AppUtils.getGuestCartId()
                else -> {
                    presenter.requestGuestCart(url)
                    return
                }
            }
            webView.loadUrl(url, headers)
        } else if (url.contains("/my-credit")) {
            webView.loadUrl(url, mapOf("at" to AppUtils.getAccessToken(), "appid" to "ANDROID"))
        } else {
            webView.loadUrl(url)
        }
    }

    override fun reloadPage() {
        presenter.loadPage()
    }

    override fun saveWebViewState(savedInstanceState: Bundle?) {
        WebStorage.getInstance().deleteAllData()
        savedInstanceState?.let { webView.saveState(it) }
    }

    override fun restoreWebState(savedInstanceState: Bundle?) {
        savedInstanceState?.let { webView.restoreState(it) }
    }

    override fun scrollWebViewTo(scrollY: Int) {
        webView.scrollTo(0, scrollY)
    }

    override fun openDeepLink(navigationTarget: String) {
        startOutside(Intent(Intent.ACTION_VIEW, Uri.parse(navigationTarget)))
    }

    override fun openInAppUrl(url: String) {
        startOutside(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun openNavigationTarget(navigationTarget: String) {
        (activity as? AccountContract)?.openDeepLink(navigationTarget)
    }

    override fun openCart() {
        (activity as? AccountContract)?.openDeepLink("/cart")
    }

    override fun redirectToSignIn() {
        startActivity(IntentHelper.getLoginIntent(requireContext()))
    }

    override fun dialNumber(navigationTarget: String) {
        startOutside(Intent(Intent.ACTION_DIAL, Uri.parse(navigationTarget)))
    }

    override fun sendEmail(navigationTarget: String) {
        startOutside(Intent(Intent.ACTION_SENDTO, Uri.parse(navigationTarget)))
    }

    override fun isToolbarShown(): Boolean = false

    override fun isLoggedIn(): Boolean = AppUtils.isUserLoggedIn()

    override fun getAddMembershipUrl(): String = AppConfig.ADD_MEMBERSHIP_URL

    override fun setTitle(title: String) {
        (activity as? AccountContract)?.configureActionBar(title)
    }

    override fun setTitleFromArguments() {
        if (!webView.canGoBack()) {
            arguments?.getString("FRAGMENT_TITLE")?.let { setTitle(it) }
        }
    }

    override fun showError(errorMessage: String) {
        pageStatusHelper.showError(errorMessage) { presenter.loadPage() }
    }

    /** Another app's screen, where one handles the intent. */
    private fun startOutside(intent: Intent) {
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        }
    }
}
