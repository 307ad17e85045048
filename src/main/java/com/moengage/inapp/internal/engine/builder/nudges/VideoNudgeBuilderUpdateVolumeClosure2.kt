/*
 * Lazy log message for a volume change attempted before the media player is initialized.
 */
package com.moengage.inapp.internal.engine.builder.nudges

internal class VideoNudgeBuilderUpdateVolumeClosure2(private val builder: VideoNudgeBuilder) : () -> String {
    override fun invoke(): String {
        return "${builder.tag} setVolume(): media player not initialized"
    }
}
