// Stand-in for MoEngage's in-app actions (SDK not served from Maven Central).
package com.moengage.inapp.internal.model.actions

import com.moengage.inapp.model.enums.ActionType

open class Action(val actionType: ActionType)

class DismissAction(actionType: ActionType) : Action(actionType)

/** The actions run when a rating changes. */
class RatingChangeAction(val actions: List<Action>) : Action(ActionType.RATING_CHANGE)

/** Shows content in the text widget of the id; a rating change fills content in first. */
class SetTextAction(val widgetId: Int, var content: String?) : Action(ActionType.SET_TEXT)
