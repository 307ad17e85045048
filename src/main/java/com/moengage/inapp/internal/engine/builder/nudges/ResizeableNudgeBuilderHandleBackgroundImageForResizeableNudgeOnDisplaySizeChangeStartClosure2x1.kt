/*
 * Supplies, as a () -> String message lambda, the log text for the start of a resizeable nudge's
 * display size change, with the tag and the current size.
 */
package com.moengage.inapp.internal.engine.builder.nudges

import com.moengage.inapp.internal.model.enums.DisplaySize

internal class ResizeableNudgeBuilderHandleBackgroundImageForResizeableNudgeOnDisplaySizeChangeStartClosure2x1(
    private val builder: ResizeableNudgeBuilder,
    private val currentDisplaySize: DisplaySize
) : () -> String {
    override fun invoke(): String {
        return "${builder.tag} handleBackgroundImageForResizeableNudge()" +
                " : onDisplaySizeChangeStart(): currentDisplaySize: $currentDisplaySize"
    }
}
