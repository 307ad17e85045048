package com.galnoto.dorrotro.cms.view

import android.content.Context
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog

/**
 * The in-app web view's chrome client: a page the web view has moved on to gives the screen its
 * title (the first page keeps the title it was opened with), and the page's alerts show as dialogs.
 */
class InAppWebChromeClient(
    private val context: Context,
    private val callbacks: WebPageCallbacks
) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        if (view.canGoBack() && !title.isNullOrBlank() && view.url?.contains(title) != true) {
            callbacks.setTitle(title)
        }
    }

    override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> result.confirm() }
            .setOnCancelListener { result.cancel() }
            .show()
        return true
    }
}
