/*
 * Value holder for an HTML nudge's margin, width and height.
 */
package com.moengage.inapp.internal.model.style

import com.moengage.inapp.internal.model.Margin

internal data class HtmlNudgeStyle(
    val margin: Margin,
    val width: Double,
    val height: Double,
)
