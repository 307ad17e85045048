// Stand-in for MoEngage's view size model (SDK not served from Maven Central).
package com.moengage.core.internal.model

data class ViewDimension(var width: Int, var height: Int)
