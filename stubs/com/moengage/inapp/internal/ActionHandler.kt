// Stand-in for MoEngage's in-app action handler (SDK not served from Maven Central): a dismiss
// takes the in-app's view off the screen, a set-text shows its content in the in-app's text widget
// of that id, and a rating change runs the actions it holds.
package com.moengage.inapp.internal

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.engine.builder.WIDGET_ID_OFFSET
import com.moengage.inapp.internal.model.CampaignPayload
import com.moengage.inapp.internal.model.actions.Action
import com.moengage.inapp.internal.model.actions.RatingChangeAction
import com.moengage.inapp.internal.model.actions.SetTextAction
import com.moengage.inapp.model.enums.ActionType

class ActionHandler(private val activity: Activity?, private val sdkInstance: SdkInstance) {

    fun onActionPerformed(inAppView: View, action: Action, payload: CampaignPayload) {
        sdkInstance.logger.log { "InApp_ActionHandler onActionPerformed() : ${action.actionType} ${payload.campaignId}" }
        when (action.actionType) {
            ActionType.DISMISS -> (inAppView.parent as? ViewGroup)?.removeView(inAppView)
            ActionType.RATING_CHANGE -> (action as RatingChangeAction).actions.forEach {
                onActionPerformed(inAppView, it, payload)
            }
            ActionType.SET_TEXT -> (action as SetTextAction).let {
                inAppView.findViewById<TextView>(it.widgetId + WIDGET_ID_OFFSET)?.text = it.content
            }
        }
    }
}
