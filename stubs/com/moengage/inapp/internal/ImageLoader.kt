// Stand-in for MoEngage's in-app image loading (SDK not served from Maven Central): images and GIFs
// go into their view through Glide, with the border's rounded corners.
package com.moengage.inapp.internal

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.Border

/** True when Glide, which loads the in-apps' images and GIFs, is in the app. */
fun hasRequiredGlideClasses(): Boolean = try {
    Class.forName("com.bumptech.glide.Glide")
    true
} catch (e: ClassNotFoundException) {
    false
}

/** Loads src (a GIF file or a bitmap) into the image view, its corners rounded by the border's radius. */
fun loadImage(context: Context, sdkInstance: SdkInstance, imageView: ImageView, src: Any, border: Border?, densityScale: Float, isGif: Boolean) {
    sdkInstance.logger.log { "InApp_ImageLoader loadImage() : isGif: $isGif" }
    val radius = ((border?.radius ?: 0.0) * densityScale).toInt()
    if (isGif) {
        val request = Glide.with(context).asGif().load(src)
        (if (radius > 0) request.transform(RoundedCorners(radius)) else request).into(imageView)
    } else {
        val request = Glide.with(context).asBitmap().load(src)
        (if (radius > 0) request.transform(RoundedCorners(radius)) else request).into(imageView)
    }
}
