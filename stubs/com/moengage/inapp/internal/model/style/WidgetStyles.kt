// Stand-in for MoEngage's native in-app widget styles (SDK not served from Maven Central).
package com.moengage.inapp.internal.model.style

import com.moengage.inapp.internal.model.Background
import com.moengage.inapp.internal.model.Border
import com.moengage.inapp.internal.model.Color
import com.moengage.inapp.internal.model.enums.ClosePosition
import com.moengage.inapp.internal.model.enums.ViewAlignment
import com.moengage.inapp.internal.model.enums.Visibility

/** A font resource's name (looked up among the app's fonts), its size in sp and colour. */
data class Font(val name: String, val size: Int, val color: Color)

/** A text's style; focusedStateStyle, when set, gives the text's colour while it has focus. */
class TextStyle(
    inAppStyle: InAppStyle,
    val font: Font,
    val background: Background?,
    val border: Border?,
    val textAlignment: ViewAlignment = ViewAlignment.NONE,
    val visibility: Visibility = Visibility.VISIBLE,
    val maxLines: Int = -1,
    val focusedStateStyle: TextStyle? = null
) : InAppStyle(inAppStyle)

/** A star rating bar: its stars' colour and whether half stars can be chosen. */
internal class RatingStyle(
    inAppStyle: InAppStyle,
    border: Border?,
    realHeight: Double,
    numberOfRatings: Int,
    val isHalfStepAllowed: Boolean,
    val color: Color
) : BaseRatingStyle(inAppStyle, border, realHeight, numberOfRatings)

/** A rating bar of the campaign's own icons, one a rating value. */
internal class CustomRatingStyle(
    inAppStyle: InAppStyle,
    border: Border?,
    realHeight: Double,
    numberOfRatings: Int
) : BaseRatingStyle(inAppStyle, border, realHeight, numberOfRatings)

/** The close button's side of the in-app. */
class CloseStyle(inAppStyle: InAppStyle, val position: ClosePosition) : InAppStyle(inAppStyle)
