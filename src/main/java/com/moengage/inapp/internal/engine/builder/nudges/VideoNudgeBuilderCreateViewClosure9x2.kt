/*
 * Lazy log message that reports the full-screen dimensions computed when the video is prepared,
 * prefixed with the builder's tag.
 */
package com.moengage.inapp.internal.engine.builder.nudges

import com.moengage.core.internal.model.ViewDimension

internal class VideoNudgeBuilderCreateViewClosure9x2(private val builder: VideoNudgeBuilder, private val fullScreenDimension: ViewDimension) : () -> String {
    override fun invoke(): String {
        return "${builder.tag} createView(): onPrepareListener(): fullscreen dimensions: $fullScreenDimension"
    }
}
