/*
 * Builds a video widget by handing the widget and the primary container to VideoNudgeBuilder and
 * returning its view. Failures surface as CouldNotCreateViewException or VideoNotFoundException
 * and are not caught here.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.view.View
import android.widget.RelativeLayout
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.engine.builder.nudges.VideoNudgeBuilder
import com.moengage.inapp.internal.exceptions.CouldNotCreateViewException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation

internal class VideoWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val primaryContainer: RelativeLayout
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_8.8.1_VideoWidget"

    /**
     * Both exceptions come from the builder call and propagate to the caller of create.
     */
    @Throws(CouldNotCreateViewException::class, VideoNotFoundException::class)
    override fun create(
        widget: InAppWidget, parentOrientation: Orientation, toExclude: ViewDimension
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create(): will create video view"
        }
        return VideoNudgeBuilder(widgetBuilderMeta, widget)
            .createView(parentOrientation, primaryContainer, toExclude)
    }
}
