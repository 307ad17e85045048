// Stand-in for MoEngage's in-app widget base (SDK not served from Maven Central): a widget builds
// one view of the in-app from its payload.
package com.moengage.inapp.internal.engine.builder.widgets

import android.text.Html
import android.view.View
import android.widget.TextView
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.InAppComponent
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation

internal abstract class BaseWidget(val widgetBuilderMeta: WidgetBuilderMeta) {

    /** The widget's view, toExclude taken off the size its style asks for. */
    abstract fun create(widget: InAppWidget, parentOrientation: Orientation, toExclude: ViewDimension): View

    /** Shows the component's content, written in HTML. */
    fun TextView.setTextContent(component: InAppComponent) {
        text = Html.fromHtml(component.content ?: "", Html.FROM_HTML_MODE_COMPACT)
    }
}
