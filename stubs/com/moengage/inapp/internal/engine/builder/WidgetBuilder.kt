// Stand-in for MoEngage's in-app widget builder (SDK not served from Maven Central): builds a
// widget's view by its type (text, rating bar, video, close button), gives it the widget's id and
// runs the widget's actions when it is clicked.
package com.moengage.inapp.internal.engine.builder

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.R
import com.moengage.inapp.internal.ActionHandler
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.engine.builder.widgets.RatingWidget
import com.moengage.inapp.internal.engine.builder.widgets.TextWidget
import com.moengage.inapp.internal.engine.builder.widgets.VideoWidget
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewType

/** A widget's view id is its payload id plus this. */
const val WIDGET_ID_OFFSET = 30000

internal class WidgetBuilder(private val widgetBuilderMeta: WidgetBuilderMeta) {

    fun build(
        inAppWidget: InAppWidget,
        parentOrientation: Orientation,
        parent: RelativeLayout,
        excludeDimension: ViewDimension,
        rootLayout: View,
        callback: (View) -> Unit
    ): View {
        widgetBuilderMeta.sdkInstance.logger.log { "InApp_WidgetBuilder build() : $inAppWidget" }
        val view = when (inAppWidget.viewType) {
            ViewType.TEXT, ViewType.FEEDBACK_TEXT -> TextWidget(widgetBuilderMeta, callback)
                .create(inAppWidget, parentOrientation, excludeDimension)
            ViewType.RATING, ViewType.CUSTOM_RATING -> RatingWidget(widgetBuilderMeta, inAppWidget.viewType, rootLayout)
                .create(inAppWidget, parentOrientation, excludeDimension)
            ViewType.VIDEO -> VideoWidget(widgetBuilderMeta, parent).create(inAppWidget, parentOrientation, excludeDimension)
            ViewType.CLOSE_BUTTON -> createCloseButton()
        }
        view.id = inAppWidget.id + WIDGET_ID_OFFSET
        if (inAppWidget.actions.isNotEmpty()) {
            view.setOnClickListener {
                val actionHandler = ActionHandler(InAppModuleManager.getActivity(), widgetBuilderMeta.sdkInstance)
                inAppWidget.actions.forEach { actionHandler.onActionPerformed(rootLayout, it, widgetBuilderMeta.payload) }
            }
        }
        return view
    }

    /** A 42dp cross with 6dp padding, for the primary container. */
    private fun createCloseButton(): View {
        val density = widgetBuilderMeta.densityScale
        val button = ImageView(widgetBuilderMeta.context)
        button.setImageResource(R.drawable.moengage_inapp_close)
        val padding = (6 * density).toInt()
        button.setPadding(padding, padding, padding, padding)
        button.layoutParams = RelativeLayout.LayoutParams((42 * density).toInt(), (42 * density).toInt())
        return button
    }
}
