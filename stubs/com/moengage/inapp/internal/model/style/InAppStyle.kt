// Stand-in for MoEngage's in-app styles (SDK not served from Maven Central): a view's size in
// percent of its parent (height -2 wraps the content), margin and padding; a container's border
// and background.
package com.moengage.inapp.internal.model.style

import com.moengage.inapp.internal.model.Background
import com.moengage.inapp.internal.model.Border
import com.moengage.inapp.internal.model.Margin
import com.moengage.inapp.internal.model.Padding

open class InAppStyle(val height: Double, val width: Double, val margin: Margin, val padding: Padding) {

    constructor(style: InAppStyle) : this(style.height, style.width, style.margin, style.padding)
}

class ContainerStyle(
    height: Double,
    width: Double,
    margin: Margin,
    padding: Padding,
    val border: Border?,
    val background: Background?
) : InAppStyle(height, width, margin, padding)
