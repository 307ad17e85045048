// Stand-in for MoEngage's in-app actions (SDK not served from Maven Central).
package com.moengage.inapp.internal.model.actions

import com.moengage.inapp.model.enums.ActionType

open class Action(val actionType: ActionType)

class DismissAction(actionType: ActionType) : Action(actionType)
