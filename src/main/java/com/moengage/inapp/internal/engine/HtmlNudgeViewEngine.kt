/*
 * Builds the container for an HTML nudge that is sized and placed by its style instead of filling
 * the screen. createPrimaryContainer creates a RelativeLayout with the payload's container id,
 * sizes it from the style's width and height scaled to the device dimensions, and adds a web view
 * rooted at the campaign's HTML assets. It then sets margins and gravity on the same FrameLayout
 * params. The margins come from transformMarginForInAppPosition, which adds status-bar or
 * navigation-bar insets depending on position and orientation.
 */
package com.moengage.inapp.internal.engine

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.core.internal.utils.isLandscapeMode
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.engine.utils.transformViewDimension
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.model.HtmlNudgeCampaignPayload
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.style.HtmlNudgeStyle
import com.moengage.inapp.internal.repository.InAppFileManager
import com.moengage.inapp.model.enums.InAppPosition

internal class HtmlNudgeViewEngine(
  context: Context,
  sdkInstance: SdkInstance,
  private val nudgePayload: HtmlNudgeCampaignPayload,
  viewCreationMeta: ViewCreationMeta
) : HtmlViewEngine(context, sdkInstance, nudgePayload, viewCreationMeta) {
  private val tag = "InApp_8.8.1_HtmlNudgeViewEngine"

  /**
   * Returns width and height for Html Nudge
   */
  private fun getViewDimensions(style: HtmlNudgeStyle, meta: ViewCreationMeta): ViewDimension {
    // Each axis is transformed against the matching device axis: width against device width and
    // height against device height.
    return ViewDimension(
      width = transformViewDimension(style.width, meta.deviceDimensions.width),
      height = transformViewDimension(style.height, meta.deviceDimensions.height)
    )
  }

  /**
   * Any failure, including the exception thrown for unsupported positions, is logged and
   * swallowed. In that case the params keep their default zero margins and the view is still
   * returned.
   */
  private fun setContainerMargin(instance: SdkInstance, layoutParams: FrameLayout.LayoutParams) {
    try {
      instance.logger.log { "$tag setContainerMargin(): ViewCreationMeta : $viewCreationMeta" }

      val spacing = transformMarginForInAppPosition(
        margin = nudgePayload.htmlNudgeStyle.margin,
        position = nudgePayload.position
      )
      instance.logger.log { "$tag setContainerMargin(): Transformed Margin Spacing : $spacing" }
      layoutParams.setMargins(spacing.left, spacing.top, spacing.right, spacing.bottom)
    } catch (e: Throwable) {
      instance.logger.log(1, e) { "$tag setContainerMargin(): " }
    }
  }

  override fun createPrimaryContainer(): View {
    sdkInstance.logger.log { "$tag createPrimaryContainer(): $viewCreationMeta" }

    val relativeLayout = RelativeLayout(InAppModuleManager.currentActivity).apply { id = nudgePayload.containerId }

    // get the view dimensions for the widget
    val viewDimensions = getViewDimensions(nudgePayload.htmlNudgeStyle, viewCreationMeta)
    sdkInstance.logger.log { "$tag createPrimaryContainer(): Height: ${viewDimensions.height} - Width: ${viewDimensions.width}" }
    // FrameLayout params are used because a gravity is set on them further down.
    val layoutParams = FrameLayout.LayoutParams(viewDimensions.width, viewDimensions.height)
    relativeLayout.layoutParams = layoutParams

    val rootDir = InAppFileManager(context, sdkInstance).getHtmlAssetsPath(payload.campaignId)
    createWebView(relativeLayout, rootDir)

    // The params object was already assigned to the layout, so setting margins and gravity on it
    // afterwards still applies to the container.
    setContainerMargin(sdkInstance, layoutParams)
    layoutParams.gravity = getLayoutGravityFromPositionForHtmlNudge(sdkInstance, nudgePayload.position)

    return relativeLayout
  }

  /**
   * Transforms the margin to Spacing after reading it's unit. (dp/percentage)
   */
  @Throws(CouldNotCreateViewException::class)
  fun transformMarginForInAppPosition(margin: Margin, position: InAppPosition): Spacing {
    // The style margin is first converted to pixels against the device dimensions, and inset
    // adjustments are then added per position.
    val spacing = transformMargin(viewCreationMeta.deviceDimensions, margin)
    sdkInstance.logger.log { "$tag transformMarginForInAppPosition() : Position: $position, Margin: $margin" }
    sdkInstance.logger.log { "$tag transformMarginForInAppPosition() : widgetBuilderMeta.viewCreationMeta: $viewCreationMeta" }
    // The navigation bar height goes to exactly one side. In landscape it is added to the side
    // margin and the bottom gets 0. In portrait it is added to the bottom. For example, in
    // portrait with a 48 px bar and a BOTTOM nudge, a bottom margin of 16 becomes 64 and the side
    // margin is unchanged.
    val navigationBarHeightLandscape = if (isLandscapeMode(context)) viewCreationMeta.navigationBarHeight else 0
    val navigationBarHeightBottom = if (isLandscapeMode(context)) 0 else viewCreationMeta.navigationBarHeight
    return when (position) {
      // TOP adds the status bar height to the top margin, so a top margin of 10 with a 24 px
      // status bar becomes 34. In landscape the navigation bar height is also added to the right
      // margin.
      InAppPosition.TOP -> Spacing(
        spacing.left,
        spacing.right + navigationBarHeightLandscape,
        spacing.top + viewCreationMeta.statusBarHeight,
        spacing.bottom
      )

      // The three bottom positions share one rule: the landscape navigation bar height goes to the
      // right margin and the portrait height goes to the bottom margin. Any other position throws
      // CouldNotCreateViewException.
      InAppPosition.BOTTOM, InAppPosition.BOTTOM_LEFT, InAppPosition.BOTTOM_RIGHT -> Spacing(
        spacing.left,
        spacing.right + navigationBarHeightLandscape,
        spacing.top,
        spacing.bottom + navigationBarHeightBottom
      )

      else -> throw CouldNotCreateViewException("Unsupported InApp position: $position")
    }
  }
}
