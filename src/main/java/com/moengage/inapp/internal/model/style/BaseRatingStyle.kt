/*
 * Style for rating widgets, adding border, real height and rating count to a copied InAppStyle.
 */
package com.moengage.inapp.internal.model.style

import com.moengage.inapp.internal.model.Border

internal open class BaseRatingStyle(
    inAppStyle: InAppStyle,
    val border: Border?,
    val realHeight: Double,
    val numberOfRatings: Int,
) : InAppStyle(inAppStyle)
