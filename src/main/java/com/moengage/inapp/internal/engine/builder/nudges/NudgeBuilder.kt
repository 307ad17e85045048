/*
 * Sizes and places a nudge's primary container inside a FrameLayout parent, using the campaign's
 * display size, margin and screen position. setPrimaryContainerDimensions picks width and height
 * from the display size. It then gets margins from transformMarginForInAppPosition, which adds the
 * status bar height for TOP or the navigation bar height for bottom positions. Gravity and margins
 * go onto one FrameLayout.LayoutParams, which is assigned to the container last. Every input comes
 * from widgetBuilderMeta: the logger, the view creation metrics and the payload position.
 */
package com.moengage.inapp.internal.engine.builder.nudges

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.utils.getFullScreenViewDimension
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.model.enums.InAppPosition

/**
 * widgetBuilderMeta is public, so code holding a builder can read its SDK instance, metrics and
 * payload.
 */
internal open class NudgeBuilder(val widgetBuilderMeta: WidgetBuilderMeta) {

    private val tag = "InApp_8.8.1_NudgeBuilder"

    /**
     * In FULLSCREEN this writes the computed width and height into campaignDimensions, so the
     * caller's object changes. An unsupported position throws after that write but before the
     * container's params are replaced.
     */
    @Throws(CouldNotCreateViewException::class)
    fun setPrimaryContainerDimensions(
        containerLayout: RelativeLayout,
        containerStyle: ContainerStyle,
        campaignDimensions: ViewDimension
    ) {
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag setPrimaryContainerDimensions() : will set primary container dimensions for nudges." })
        val campaignViewDimension: ViewDimension
        val layoutParams: FrameLayout.LayoutParams

        when (containerStyle.displaySize) {
            DisplaySize.FULLSCREEN -> {
                campaignViewDimension = getFullScreenViewDimension(widgetBuilderMeta.viewCreationMeta, containerStyle)
                widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag setPrimaryContainerDimensions() : fullScreen dimension: $campaignViewDimension" })
                campaignDimensions.width = campaignViewDimension.width
                campaignDimensions.height = campaignViewDimension.height
                // Full screen keeps the computed width and fills the parent's height.
                layoutParams = FrameLayout.LayoutParams(campaignViewDimension.width, ViewGroup.LayoutParams.MATCH_PARENT)
            }

            else -> {
                // Any other size keeps the caller's width and lets the height wrap its content.
                layoutParams = FrameLayout.LayoutParams(campaignDimensions.width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        val margins = transformMarginForInAppPosition(containerStyle.margin, widgetBuilderMeta.payload.position)
        setLayoutGravity(widgetBuilderMeta.sdkInstance, layoutParams, widgetBuilderMeta.payload.position)
        // TOP already got the status bar height inside transformMarginForInAppPosition, so it adds
        // 0 here. Example: a top margin of 10 with a status bar of 24 gives 34 for TOP in every
        // size, and 34 for BOTTOM only in FULLSCREEN or MINIMISED.
        val statusBarTop = if (widgetBuilderMeta.payload.position == InAppPosition.TOP) 0 else widgetBuilderMeta.viewCreationMeta.statusBarHeight

        when (containerStyle.displaySize) {
            DisplaySize.FULLSCREEN -> {
                // ORs TOP into the gravity that setLayoutGravity set, so a full-screen container
                // is laid out from the top edge, below its top margin.
                layoutParams.gravity = layoutParams.gravity or Gravity.TOP
                layoutParams.setMargins(
                    margins.left,
                    margins.top + statusBarTop,
                    margins.right,
                    margins.bottom
                )
            }
            DisplaySize.MINIMISED -> {
                layoutParams.setMargins(
                    margins.left,
                    margins.top + statusBarTop,
                    margins.right,
                    margins.bottom
                )
            }

            else -> {
                // Other display sizes use the transformed margins unchanged.
                layoutParams.setMargins(margins.left, margins.top, margins.right, margins.bottom)
            }
        }

        // Assigned last, so the container gets params that hold both the gravity and the margins.
        containerLayout.layoutParams = layoutParams

        widgetBuilderMeta.sdkInstance.logger.log(message = {
            "$tag setPrimaryContainerDimensions() : "
        })
    }

    @Throws(CouldNotCreateViewException::class)
    fun transformMarginForInAppPosition(
        margin: Margin,
        position: InAppPosition
    ): Spacing {
        // Converts the margin to a Spacing using the device dimensions; the bar heights are added
        // only below.
        val spacing = transformMargin(widgetBuilderMeta.viewCreationMeta.deviceDimensions, margin)

        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag transformMarginForInAppPosition() : Position: $position" })
        widgetBuilderMeta.sdkInstance.logger.log(message = { "$tag transformMarginForInAppPosition() : widgetBuilderMeta.viewCreationMeta: ${widgetBuilderMeta.viewCreationMeta}" })
        // Spacing takes left, right, top and bottom in that order. Any position other than TOP,
        // BOTTOM, BOTTOM_LEFT or BOTTOM_RIGHT throws, which also aborts
        // setPrimaryContainerDimensions.
        return when (position) {
            InAppPosition.TOP -> {
                Spacing(
                    spacing.left,
                    spacing.right,
                    spacing.top + widgetBuilderMeta.viewCreationMeta.statusBarHeight,
                    spacing.bottom
                )
            }

            // Example: a bottom spacing of 8 with a navigation bar of 48 gives 56 for each of the
            // three bottom positions.
            InAppPosition.BOTTOM, InAppPosition.BOTTOM_LEFT, InAppPosition.BOTTOM_RIGHT -> {
                Spacing(
                    spacing.left,
                    spacing.right,
                    spacing.top,
                    spacing.bottom + widgetBuilderMeta.viewCreationMeta.navigationBarHeight
                )
            }

            else -> throw CouldNotCreateViewException("Unsupported InApp position: $position")
        }
    }
}
