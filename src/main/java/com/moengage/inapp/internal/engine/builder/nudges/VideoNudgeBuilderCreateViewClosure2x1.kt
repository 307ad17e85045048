/*
 * Lazy log message that reports a media player error with its what and extra codes, prefixed with
 * the builder's tag.
 */
package com.moengage.inapp.internal.engine.builder.nudges

internal class VideoNudgeBuilderCreateViewClosure2x1(private val builder: VideoNudgeBuilder, private val what: Int, private val extra: Int) : () -> String {
    override fun invoke(): String {
        return "${builder.tag} createView(): onErrorListener(): error type:${what}, extra: $extra"
    }
}
