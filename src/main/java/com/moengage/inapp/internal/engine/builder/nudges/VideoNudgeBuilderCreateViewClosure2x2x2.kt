/*
 * Lazy log message naming the campaign id that is dismissed after a media player error.
 */
package com.moengage.inapp.internal.engine.builder.nudges

internal class VideoNudgeBuilderCreateViewClosure2x2x2(private val builder: VideoNudgeBuilder) : () -> String {
    override fun invoke(): String {
        return "${builder.tag} createView(): onErrorListener(): dismiss ${builder.widgetBuilderMeta.payload.campaignId}"
    }
}
