// Stand-in for MoEngage's in-app action handler (SDK not served from Maven Central): a dismiss
// takes the in-app's view off the screen.
package com.moengage.inapp.internal

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.CampaignPayload
import com.moengage.inapp.internal.model.actions.Action
import com.moengage.inapp.model.enums.ActionType

class ActionHandler(private val activity: Activity?, private val sdkInstance: SdkInstance) {

    fun onActionPerformed(inAppView: View, action: Action, payload: CampaignPayload) {
        sdkInstance.logger.log { "InApp_ActionHandler onActionPerformed() : ${action.actionType} ${payload.campaignId}" }
        when (action.actionType) {
            ActionType.DISMISS -> (inAppView.parent as? ViewGroup)?.removeView(inAppView)
        }
    }
}
