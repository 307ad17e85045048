// Stand-in for MoEngage's in-app positions (SDK not served from Maven Central).
package com.moengage.inapp.model.enums

enum class InAppPosition {
    TOP, BOTTOM, BOTTOM_LEFT, BOTTOM_RIGHT
}
