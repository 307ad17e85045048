/*
 * Builds the full-screen container for an HTML in-app and makes the hardware back key dismiss it.
 * createPrimaryContainer creates a RelativeLayout as wide as the parent view and as tall as its
 * parent, placed below the status bar. It applies the base class's container margin, adds a web
 * view rooted at this campaign's HTML asset folder, and then makes the layout take focus. Because
 * the layout holds focus, its key listener receives back presses, which are handed to
 * ActionHandler as a DISMISS action on the shown in-app view.
 */
package com.moengage.inapp.internal.engine

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.ActionHandler
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.model.HtmlCampaignPayload
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.actions.DismissAction
import com.moengage.inapp.internal.repository.InAppFileManager
import com.moengage.inapp.model.enums.ActionType

internal class HtmlInAppViewEngine(
  context: Context,
  sdkInstance: SdkInstance,
  payload: HtmlCampaignPayload,
  viewCreationMeta: ViewCreationMeta
) : HtmlViewEngine(context, sdkInstance, payload, viewCreationMeta) {

  private val tag = "InApp_8.8.1_HtmlInAppViewEngine"

  override fun createPrimaryContainer(): View {
    val relativeLayout = RelativeLayout(InAppModuleManager.currentActivity)
    // id of the primary container
    relativeLayout.id = 20001
    val layoutParams =
      RelativeLayout.LayoutParams(parentViewDimensions.width, RelativeLayout.LayoutParams.MATCH_PARENT).apply {
        // The top margin equals the status bar height, so the container starts just under the
        // status bar.
        setMargins(0, statusBarHeight, 0, 0)
      }
    relativeLayout.layoutParams = layoutParams
    setContainerMargin(sdkInstance, relativeLayout)
    val rootDir = InAppFileManager(context, sdkInstance).getHtmlAssetsPath(payload.campaignId)
    createWebView(relativeLayout, rootDir)
    // This runs last, after the web view is added, so that requestFocus leaves the container
    // itself focused to receive key events.
    handleBackPress(relativeLayout)
    return relativeLayout
  }

  private fun dismissInApp() {
    // If no in-app view is currently set there is nothing to dismiss, so the method returns
    // without creating an ActionHandler.
    val containerView = inAppView ?: return
    val actionHandler = ActionHandler(InAppModuleManager.currentActivity, sdkInstance)
    actionHandler.onActionPerformed(containerView, DismissAction(ActionType.DISMISS), payload)
  }

  @Suppress("DEPRECATION")
  private fun handleBackPress(view: View) {
    sdkInstance.logger.log { "$tag handleBackPress() : " }
    view.run {
      // A View's OnKeyListener fires only while that view has focus, so the layout must be
      // focusable, including in touch mode, and must request focus.
      isClickable = true
      isFocusable = true
      isFocusableInTouchMode = true
      requestFocus()
      setOnFocusChangeListener { _, hasFocus ->
        sdkInstance.logger.log { "$tag handleBackPress(): onFocusChanged() : id: $id hasFocus:$hasFocus focusId: ${findFocus()?.id}" }
      }
      setOnKeyListener { _, keyCode, event ->
        try {
          sdkInstance.logger.log { "$tag handleBackPress() : onKey() : $keyCode ${event.action}" }
          // Only ACTION_DOWN of BACK is consumed. The matching ACTION_UP and every other key
          // return false and keep propagating.
          if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
              sdkInstance.logger.log { "$tag handleBackPress() : on back button pressed" }
              dismissInApp()
              return@setOnKeyListener true
            }
          }
        } catch (e: Throwable) {
          // A failure is logged and falls through to returning false, so the key event is not
          // consumed.
          sdkInstance.logger.log(1, e) { "$tag handleBackPress(): onKey() : " }
        }
        return@setOnKeyListener false
      }
    }
  }
}
