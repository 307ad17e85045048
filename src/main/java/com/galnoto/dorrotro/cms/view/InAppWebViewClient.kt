package com.galnoto.dorrotro.cms.view

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galnoto.dorrotro.cms.contract.CmsPresenter
import com.galnoto.dorrotro.utils.ProgressErrorHelper

/**
 * The in-app web view's client: a progress shows while a page loads; a loaded page gets the app's
 * script (appDataScript, a "javascript:" address that tells the page it runs in the app) and the
 * presenter is told; tapped links go to the presenter, which handles them or lets the web view
 * load them; a page that fails to load shows the presenter's error.
 */
class InAppWebViewClient(
    private val presenter: CmsPresenter,
    private val pageStatusHelper: ProgressErrorHelper,
    private val appDataScript: String
) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageStatusHelper.showProgress()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        view.loadUrl(appDataScript)
        pageStatusHelper.hide()
        presenter.onPageFinished(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        presenter.handleUrl(request.url.toString())

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = presenter.handleUrl(url)

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        if (request.isForMainFrame) {
            presenter.onPageError(error.description?.toString())
        }
    }
}
