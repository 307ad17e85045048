// Stand-in for MoEngage's native in-app enums (SDK not served from Maven Central).
package com.moengage.inapp.internal.model.enums

enum class WidgetType { WIDGET, CONTAINER }

enum class Orientation { VERTICAL, HORIZONTAL }

enum class ViewType { TEXT, FEEDBACK_TEXT, RATING, CUSTOM_RATING, CLOSE_BUTTON, VIDEO }

enum class ClosePosition { LEFT, RIGHT }

/** A resizeable nudge's size: the whole screen, or its payload size. */
enum class DisplaySize { FULLSCREEN, MINIMISED }

enum class RatingType { STAR }

/** Where content sits in its container, or a container on the screen; NONE leaves it unset. */
enum class ViewAlignment { NONE, CENTER, LEFT, RIGHT, TOP, BOTTOM }

enum class Visibility {
    VISIBLE, INVISIBLE, GONE;

    fun toViewVisibility(): Int = when (this) {
        VISIBLE -> android.view.View.VISIBLE
        INVISIBLE -> android.view.View.INVISIBLE
        GONE -> android.view.View.GONE
    }
}
