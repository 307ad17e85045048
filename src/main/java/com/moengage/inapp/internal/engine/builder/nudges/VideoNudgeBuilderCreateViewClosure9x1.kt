/*
 * Lazy log message for the prepare callback, with position, video size and aspect ratio. Float
 * division makes a zero height yield Infinity or NaN rather than throwing.
 */
package com.moengage.inapp.internal.engine.builder.nudges

import android.media.MediaPlayer

internal class VideoNudgeBuilderCreateViewClosure9x1(private val builder: VideoNudgeBuilder, private val mediaPlayer: MediaPlayer) : () -> String {
    override fun invoke(): String {
        return with(mediaPlayer) {
            "${builder.tag} createView(): onPrepareListener(): currentPosition= $currentPosition videoHeight= $videoHeight " +
                    "videoWidth= $videoWidth aspectRatio= ${videoWidth.toFloat() / videoHeight}"
        }
    }
}
