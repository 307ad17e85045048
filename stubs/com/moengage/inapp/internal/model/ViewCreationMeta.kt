// Stand-in for MoEngage's in-app view creation meta (SDK not served from Maven Central): the
// screen's size and its system bars, which an in-app's layout keeps clear of.
package com.moengage.inapp.internal.model

import com.moengage.core.internal.model.ViewDimension

data class ViewCreationMeta(
    val deviceDimensions: ViewDimension,
    val statusBarHeight: Int,
    val navigationBarHeight: Int
)
