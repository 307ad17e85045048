// Stand-in for MoEngage's in-app layout values (SDK not served from Maven Central): spacing in
// pixels, margins and paddings in percent of the screen, a border's width in dp.
package com.moengage.inapp.internal.model

data class Spacing(val left: Int, val right: Int, val top: Int, val bottom: Int)

data class Margin(val left: Double, val right: Double, val top: Double, val bottom: Double)

data class Padding(val left: Double, val right: Double, val top: Double, val bottom: Double)

data class Border(val width: Double)

data class Background(val color: Int?, val content: String?)
