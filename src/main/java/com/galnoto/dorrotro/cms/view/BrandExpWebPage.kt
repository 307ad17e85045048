/*
 * Displays HTML from AppSettings.getWoosh in a web view under a title bar, using
 * AppConfig.domainName as the base URL for resolving relative links. onCreateView reads the title
 * argument and inflates the layout. onActivityCreated then configures the web view, sets the title
 * and the back listener, and loads the HTML. When the view is destroyed, AppSettings.setPwContent
 * is called with an empty string.
 */
package com.galnoto.dorrotro.cms.view

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.utils.extensions.inflateLayout

/**
 * A fragment that renders the brand experience page in a web view.
 */
open class BrandExpWebPage : BaseFragment(), View.OnClickListener {

    private var title: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (arguments != null) {
            // A missing key gives an empty title, while null arguments leave the title null.
            title = arguments!!.getString("webviewTitle", "")
        }
        // When the container is null, nothing is inflated and null is returned.
        return container.let { it?.inflateLayout(R.layout.layout_brand_exp_in_app_web_page) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val webSettings: WebSettings? =
            requireView().findViewById<WebView>(ViewIds.webViewBrandExp).settings
        webSettings?.javaScriptEnabled = true
        webSettings?.domStorageEnabled = true
        // LOAD_CACHE_ELSE_NETWORK uses cached resources even if they are stale, and goes to the
        // network only on a cache miss.
        webSettings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings?.loadsImagesAutomatically = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        requireView().findViewById<LmsTextView>(ViewIds.webviewTitle).let {
            it.text = title
        }
        requireView().findViewById<AppCompatImageView>(ViewIds.webviewBackIcon).let {
            it.setOnClickListener(this)
        }
        loadBrandExpPage()
    }

    override fun onClick(view: View?) {
        // Only the back icon is registered with this listener, so clicks from other views are
        // ignored.
        if (view?.id == R.id.webviewBackIcon) {
            goBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppSettings.setPwContent("")
    }

    /**
     * requireView throws if this is called before the view exists or after it is destroyed, which
     * is why it runs from onActivityCreated.
     */
    fun loadBrandExpPage() {
        requireView().findViewById<WebView>(ViewIds.webViewBrandExp).loadDataWithBaseURL(
            AppConfig.domainName,
            AppSettings.getWoosh(),
            "text/html",
            "UTF-8",
            ""
        )
    }

}
