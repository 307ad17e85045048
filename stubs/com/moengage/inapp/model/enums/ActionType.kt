// Stand-in for MoEngage's in-app action types (SDK not served from Maven Central).
package com.moengage.inapp.model.enums

enum class ActionType {
    DISMISS, RATING_CHANGE, SET_TEXT
}
