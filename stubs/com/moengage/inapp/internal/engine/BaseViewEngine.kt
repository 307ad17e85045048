// Stand-in for MoEngage's in-app view engine base (SDK not served from Maven Central): builds an
// in-app's view, with the layout helpers the engines share (back key, scaled background images,
// border padding, content gravity, pop-up alignment, margins) and the campaign's delivery stats.
package com.moengage.inapp.internal.engine

import android.content.Context
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.ActionHandler
import com.moengage.inapp.internal.InAppInstanceProvider
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.model.CampaignPayload
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.actions.DismissAction
import com.moengage.inapp.internal.model.enums.ViewAlignment
import com.moengage.inapp.internal.model.style.InAppStyle
import com.moengage.inapp.model.enums.ActionType

abstract class BaseViewEngine(
    val context: Context,
    @Suppress("UNUSED_PARAMETER") payload: CampaignPayload,
    val viewCreationMeta: ViewCreationMeta
) {
    /** Builds the in-app's view, or null when it can't be built. */
    abstract fun createInApp(): View?

    /** Gives focusView the focus; the back key on it dismisses the in-app. */
    fun handleBackPress(sdkInstance: SdkInstance, context: Context, focusView: View, inAppView: View, payload: CampaignPayload) {
        focusView.isFocusable = true
        focusView.isFocusableInTouchMode = true
        focusView.requestFocus()
        focusView.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP) return@setOnKeyListener false
            sdkInstance.logger.log { "InApp_BaseViewEngine handleBackPress() : dismissing ${payload.campaignId}" }
            ActionHandler(InAppModuleManager.getActivity(), sdkInstance)
                .onActionPerformed(inAppView, DismissAction(ActionType.DISMISS), payload)
            true
        }
    }

    /** The bitmap scaled to the width, keeping its aspect ratio. */
    fun getScaledBitmap(bitmap: Bitmap, dimension: ViewDimension): Bitmap =
        Bitmap.createScaledBitmap(bitmap, dimension.width, bitmap.height * dimension.width / bitmap.width, true)

    /** Adds the border's width to the layout's padding, so content stays inside the border. */
    fun updateContainerPaddingIfRequired(borderWidth: Int, layout: RelativeLayout) {
        if (borderWidth == 0) return
        layout.setPadding(
            layout.paddingLeft + borderWidth, layout.paddingTop + borderWidth,
            layout.paddingRight + borderWidth, layout.paddingBottom + borderWidth
        )
    }

    fun setContainerGravity(layout: LinearLayout, alignment: ViewAlignment) {
        layout.gravity = viewAlignmentToGravity(alignment) ?: return
    }

    /** Places the pop-up in its parent by the campaign's alignment. */
    fun alignContainer(sdkInstance: SdkInstance, container: RelativeLayout, alignment: ViewAlignment) {
        sdkInstance.logger.log { "InApp_BaseViewEngine alignContainer() : $alignment" }
        val params = container.layoutParams as RelativeLayout.LayoutParams
        when (alignment) {
            ViewAlignment.CENTER -> params.addRule(RelativeLayout.CENTER_IN_PARENT)
            ViewAlignment.TOP -> params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            ViewAlignment.BOTTOM -> params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            ViewAlignment.LEFT -> params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            ViewAlignment.RIGHT -> params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            ViewAlignment.NONE -> {}
        }
        container.layoutParams = params
    }

    fun updateStatForCampaign(payload: CampaignPayload, statKey: String, sdkInstance: SdkInstance) {
        InAppInstanceProvider.getDeliveryLoggerForInstance(sdkInstance).updateStatForCampaign(payload, statKey)
    }

    /** The style's margins, in percent of the dimension, set on the params. */
    fun addMarginToLayoutParams(layoutParams: LinearLayout.LayoutParams, style: InAppStyle, viewDimension: ViewDimension) {
        val margin = transformMargin(viewDimension, style.margin)
        layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)
    }
}
