/*
 * Lazy log message that reports the minimised campaign dimensions computed when the video is
 * prepared, prefixed with the builder's tag.
 */
package com.moengage.inapp.internal.engine.builder.nudges

import com.moengage.core.internal.model.ViewDimension

internal class VideoNudgeBuilderCreateViewClosure9x3(private val builder: VideoNudgeBuilder, private val campaignViewDimension: ViewDimension) : () -> String {
    override fun invoke(): String {
        return "${builder.tag} createView(): onPrepareListener(): minimised dimensions: $campaignViewDimension"
    }
}
