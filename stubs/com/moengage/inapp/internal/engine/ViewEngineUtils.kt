// Stand-in for MoEngage's in-app view helpers (SDK not served from Maven Central): colours, borders,
// backgrounds, gravities and the rating actions, in both the plain and the extension forms the
// engines call.
package com.moengage.inapp.internal.engine

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.Border
import com.moengage.inapp.internal.model.Color
import com.moengage.inapp.internal.model.actions.Action
import com.moengage.inapp.internal.model.actions.RatingChangeAction
import com.moengage.inapp.internal.model.actions.SetTextAction
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewAlignment
import com.moengage.inapp.internal.model.style.InAppStyle
import com.moengage.inapp.internal.model.style.TextStyle
import com.moengage.inapp.model.enums.InAppPosition

fun getColor(color: Color): Int =
    android.graphics.Color.argb((color.alpha * 255).toInt(), color.red, color.green, color.blue)

/** The border's stroke (width in dp) and corner radius set on the drawable. */
fun getBorder(border: Border, drawable: GradientDrawable, densityScale: Float): GradientDrawable {
    drawable.setStroke((border.width * densityScale).toInt(), border.color?.let { getColor(it) } ?: android.graphics.Color.TRANSPARENT)
    drawable.cornerRadius = (border.radius * densityScale).toFloat()
    return drawable
}

fun getBorder(border: Border, densityScale: Float): GradientDrawable = getBorder(border, GradientDrawable(), densityScale)

@JvmName("getBorderOf")
fun Border.getBorder(drawable: GradientDrawable, densityScale: Float): GradientDrawable = getBorder(this, drawable, densityScale)

fun applyBackgroundToView(view: View, drawable: Drawable) {
    view.background = drawable
}

@JvmName("applyBackground")
fun View.applyBackgroundToView(drawable: Drawable) = applyBackgroundToView(this, drawable)

/** A widget is centred across its parent's orientation: horizontally in a column, vertically in a row. */
fun setLayoutGravity(layoutParams: LinearLayout.LayoutParams, parentOrientation: Orientation, @Suppress("UNUSED_PARAMETER") style: InAppStyle) {
    layoutParams.gravity = when (parentOrientation) {
        Orientation.VERTICAL -> Gravity.CENTER_HORIZONTAL
        Orientation.HORIZONTAL -> Gravity.CENTER_VERTICAL
    }
}

@JvmName("setGravityOf")
fun LinearLayout.LayoutParams.setLayoutGravity(parentOrientation: Orientation, style: InAppStyle) =
    setLayoutGravity(this, parentOrientation, style)

/** A nudge's place on the screen for its position. */
fun setLayoutGravity(sdkInstance: SdkInstance, layoutParams: FrameLayout.LayoutParams, position: InAppPosition) {
    sdkInstance.logger.log { "InApp_ViewEngineUtils setLayoutGravity() : $position" }
    layoutParams.gravity = when (position) {
        InAppPosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
        InAppPosition.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        InAppPosition.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
        InAppPosition.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
    }
}

/** The font's colour, and the focused-state style's while the text has focus. */
fun getFontColorStateList(sdkInstance: SdkInstance, textStyle: TextStyle): ColorStateList {
    val color = getColor(textStyle.font.color)
    val focused = textStyle.focusedStateStyle?.let { getColor(it.font.color) } ?: color
    sdkInstance.logger.log { "InApp_ViewEngineUtils getFontColorStateList() : $color focused: $focused" }
    return ColorStateList(arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()), intArrayOf(focused, color))
}

fun viewAlignmentToGravity(alignment: ViewAlignment): Int? = when (alignment) {
    ViewAlignment.NONE -> null
    ViewAlignment.CENTER -> Gravity.CENTER
    ViewAlignment.LEFT -> Gravity.LEFT
    ViewAlignment.RIGHT -> Gravity.RIGHT
    ViewAlignment.TOP -> Gravity.TOP
    ViewAlignment.BOTTOM -> Gravity.BOTTOM
}

fun List<Action>.filterRatingChangeActionFromList(): RatingChangeAction? = filterIsInstance<RatingChangeAction>().firstOrNull()

/** Fills the content into every set-text action of the list. */
fun List<Action>.addContentToSetTextAction(content: String) = filterIsInstance<SetTextAction>().forEach { it.content = content }
