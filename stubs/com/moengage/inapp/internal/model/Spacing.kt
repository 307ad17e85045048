// Stand-in for MoEngage's in-app layout values (SDK not served from Maven Central): spacing in
// pixels, margins and paddings in percent of the screen, a border's width and radius in dp, colours
// as red, green, blue (0-255) and alpha (0-1).
package com.moengage.inapp.internal.model

data class Spacing(val left: Int, val right: Int, val top: Int, val bottom: Int)

data class Margin(val left: Double, val right: Double, val top: Double, val bottom: Double)

data class Padding(val left: Double, val right: Double, val top: Double, val bottom: Double)

data class Color(val red: Int, val green: Int, val blue: Int, val alpha: Float)

data class Border(val width: Double, val color: Color? = null, val radius: Double = 0.0)

data class Background(val color: Color?, val content: String?)

/** An entry animation's resource id, -1 for none. */
data class Animation(val entry: Int)
