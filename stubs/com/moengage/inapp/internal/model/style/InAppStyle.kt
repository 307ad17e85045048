// Stand-in for MoEngage's in-app styles (SDK not served from Maven Central): a view's size in
// percent of its parent (height -2 wraps the content), margin, padding and whether it is shown; a
// container's border, background, entry animation, display size and content alignment.
package com.moengage.inapp.internal.model.style

import com.moengage.inapp.internal.model.Animation
import com.moengage.inapp.internal.model.Background
import com.moengage.inapp.internal.model.Border
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.Padding
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.ViewAlignment

open class InAppStyle(
    val height: Double,
    val width: Double,
    val margin: Margin,
    val padding: Padding,
    val display: Boolean = true
) {

    constructor(style: InAppStyle) : this(style.height, style.width, style.margin, style.padding, style.display)
}

class ContainerStyle(
    height: Double,
    width: Double,
    margin: Margin,
    padding: Padding,
    val border: Border?,
    val background: Background?,
    val animation: Animation? = null,
    val displaySize: DisplaySize? = null,
    val contentAlignment: ViewAlignment = ViewAlignment.NONE
) : InAppStyle(height, width, margin, padding)
