/*
 * Lazy log message for the video completion callback, prefixed with the builder's tag.
 */
package com.moengage.inapp.internal.engine.builder.nudges

internal class VideoNudgeBuilderCreateViewClosure11x1(private val builder: VideoNudgeBuilder) : () -> String {
    override fun invoke(): String {
        return "${builder.tag} createView(): setOnCompletion(): "
    }
}
