/*
 * Lazy log message prefix for the error listener, with no further detail.
 */
package com.moengage.inapp.internal.engine.builder.nudges

internal class VideoNudgeBuilderCreateViewClosure2x2x3(private val builder: VideoNudgeBuilder) : () -> String {
    override fun invoke(): String {
        return "${builder.tag} createView(): onErrorListener(): "
    }
}
