package com.galnoto.dorrotro.cms.powerreview

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.applications.lifestyle.R
import com.galnoto.dorrotro.utils.ProgressErrorHelper

/**
 * Shows the review page's progress while it loads and its failure with a retry that reloads it.
 * A link into the app (its deep-link scheme) or to the site's home page leaves the reviews for
 * the app's main screen; other links load in place.
 */
class PowerReviewWebViewClient(
    private val pageStatusHelper: ProgressErrorHelper,
    private val contract: PowerReviewContract
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        leavesReviews(view, request.url)

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        leavesReviews(view, Uri.parse(url))

    private fun leavesReviews(view: WebView, url: Uri): Boolean {
        val path = url.path
        if (url.scheme == view.context.getString(R.string.deeplinkschema) || path.isNullOrEmpty() || path == "/") {
            contract.openMainActivity()
            return true
        }
        return false
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageStatusHelper.showProgress()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        pageStatusHelper.hide()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        // Only the page itself failing is an error to show; a failed image or script is not.
        if (request.isForMainFrame) {
            pageStatusHelper.showError(error.description.toString()) { view.reload() }
        }
    }
}
