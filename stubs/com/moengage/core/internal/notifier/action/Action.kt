// Stand-in for MoEngage's notifier actions (SDK not served from Maven Central).
package com.moengage.core.internal.notifier.action

enum class Action {
    EVENT_TRACKED,
    USER_ATTRIBUTE_TRACKED
}
