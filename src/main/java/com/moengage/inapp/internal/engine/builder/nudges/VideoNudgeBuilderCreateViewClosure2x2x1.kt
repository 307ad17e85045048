/*
 * Lazy log message noting that a media player error is being handled.
 */
package com.moengage.inapp.internal.engine.builder.nudges

internal class VideoNudgeBuilderCreateViewClosure2x2x1(private val builder: VideoNudgeBuilder) : () -> String {
    override fun invoke(): String {
        return "${builder.tag} createView(): onErrorListener(): handling error"
    }
}
