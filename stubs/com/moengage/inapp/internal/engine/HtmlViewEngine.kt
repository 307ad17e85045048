// Stand-in for MoEngage's HTML in-app view engine base (SDK not served from Maven Central): a web
// view on the campaign's local page, in a container that the subclass lays out.
package com.moengage.inapp.internal.engine

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.model.HtmlCampaignPayload
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.model.enums.InAppPosition
import java.io.File

abstract class HtmlViewEngine(
    context: Context,
    val sdkInstance: SdkInstance,
    val payload: HtmlCampaignPayload,
    viewCreationMeta: ViewCreationMeta
) : BaseViewEngine(context, payload, viewCreationMeta) {

    val parentViewDimensions: ViewDimension = viewCreationMeta.deviceDimensions
    val statusBarHeight: Int = viewCreationMeta.statusBarHeight
    var inAppView: View? = null
        private set

    abstract fun createPrimaryContainer(): View

    override fun createInApp(): View? {
        return try {
            createPrimaryContainer().also { inAppView = it }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "InApp_HtmlViewEngine createInApp() : " }
            null
        }
    }

    /** Keeps the container clear of the navigation bar at the bottom. */
    fun setContainerMargin(sdkInstance: SdkInstance, container: View) {
        val params = container.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin += viewCreationMeta.navigationBarHeight
        sdkInstance.logger.log { "InApp_HtmlViewEngine setContainerMargin() : ${params.bottomMargin}" }
    }

    /** Adds a web view that opens the page index.html of rootDir, with scripts on and its assets readable. */
    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(container: ViewGroup, rootDir: String) {
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = true
        webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView.loadUrl("file://" + File(rootDir, "index.html").absolutePath)
        container.addView(webView)
    }

    /** Where a nudge of the position sits in its parent. */
    fun getLayoutGravityFromPositionForHtmlNudge(sdkInstance: SdkInstance, position: InAppPosition): Int {
        sdkInstance.logger.log { "InApp_HtmlViewEngine getLayoutGravityFromPositionForHtmlNudge() : $position" }
        return when (position) {
            InAppPosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            InAppPosition.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            InAppPosition.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
            InAppPosition.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
        }
    }
}
