/*
 * Turns percentage-based style values into pixel sizes relative to the device dimensions. It also
 * works out the space borders take away from a container. Horizontal values are taken from the
 * device width and vertical values from the device height. Results are truncated to whole pixels.
 */
package com.moengage.inapp.internal.engine.utils

import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.InAppContainer
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.Padding
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.internal.model.style.InAppStyle

/**
 * Example: a 1080x2400 device with a 60px status bar and 5% margins on every side gives left and
 * right 54 each, so the width is 972. Top and bottom are 120 each, so the height is 2400 - 60 -
 * 240 = 2100.
 */
internal fun getFullScreenViewDimension(
    viewCreationMeta: ViewCreationMeta,
    primaryContainerStyle: InAppStyle
): ViewDimension {
    val spacing = transformMargin(viewCreationMeta.deviceDimensions, primaryContainerStyle.margin)
    return ViewDimension(
        viewCreationMeta.deviceDimensions.width - spacing.left - spacing.right,
        viewCreationMeta.deviceDimensions.height - viewCreationMeta.statusBarHeight - spacing.top - spacing.bottom
    )
}

internal fun getStyleDimensionsToExclude(
    container: InAppContainer, containerToExclude: ViewDimension, densityScale: Float
): ViewDimension {
    val style = container.style as ContainerStyle
    var borderWidth = 0
    // A border only counts when the style also has a background. Its width is scaled by the
    // density and doubled for both sides, so 2 at density 3.0 adds 12 to each axis.
    if (style.background != null && style.border != null) {
        borderWidth = (style.border.width * densityScale).toInt()
    }

    val dimension = ViewDimension((borderWidth * 2), (borderWidth * 2))

    dimension.width += containerToExclude.width
    dimension.height += containerToExclude.height
    return dimension
}

internal fun getViewDimensionsFromPercentage(
    viewDimension: ViewDimension, style: InAppStyle
): ViewDimension {

    return ViewDimension(
        transformViewDimension(style.width, viewDimension.width), when (style.height) {
            -2.0 -> WRAP_CONTENT
            else -> transformViewDimension(style.height, viewDimension.height)
        }
    )
}

internal fun transformMargin(viewDimension: ViewDimension, margin: Margin): Spacing {
    val marginLeft = if (margin.left == 0.0) 0 else
        transformViewDimension(margin.left, viewDimension.width)
    val marginRight = if (margin.right == 0.0) 0 else
        transformViewDimension(margin.right, viewDimension.width)
    val marginTop = if (margin.top == 0.0) 0 else
        transformViewDimension(margin.top, viewDimension.height)
    val marginBottom = if (margin.bottom == 0.0) 0 else
        transformViewDimension(margin.bottom, viewDimension.height)

    return Spacing(marginLeft, marginRight, marginTop, marginBottom)
}

internal fun transformPadding(padding: Padding, viewDimension: ViewDimension): Spacing {
    val paddingLeft = if (padding.left == 0.0) 0 else
        transformViewDimension(padding.left, viewDimension.width)
    val paddingRight = if (padding.right == 0.0) 0 else
        transformViewDimension(padding.right, viewDimension.width)
    val paddingTop = if (padding.top == 0.0) 0 else
        transformViewDimension(padding.top, viewDimension.height)
    val paddingBottom = if (padding.bottom == 0.0) 0 else
        transformViewDimension(padding.bottom, viewDimension.height)

    return Spacing(paddingLeft, paddingRight, paddingTop, paddingBottom)
}

/**
 * The first argument is the percentage and the second the pixel base, as every call site passes
 * them. For example, (50.0, 1080) gives 540, and fractions are truncated toward zero.
 */
internal fun transformViewDimension(dimension: Double, percent: Int): Int {
    return (percent * dimension / 100).toInt()
}
