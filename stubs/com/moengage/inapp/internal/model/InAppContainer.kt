// Stand-in for MoEngage's in-app view tree (SDK not served from Maven Central): a container holds
// widgets and nested containers in payload order; a widget is one view with its actions.
package com.moengage.inapp.internal.model

import com.moengage.inapp.internal.model.actions.Action
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.enums.WidgetType
import com.moengage.inapp.internal.model.style.InAppStyle

open class InAppWidgetBase(val id: Int)

class InAppContainer(
    id: Int,
    val style: InAppStyle,
    val widgets: List<Widget> = emptyList(),
    val orientation: Orientation = Orientation.VERTICAL
) : InAppWidgetBase(id)

/** A widget's content (text, or the url of its media) and style. */
open class InAppComponent(val content: String?, val style: InAppStyle)

class InAppWidget(
    id: Int,
    val viewType: ViewType,
    val component: InAppComponent,
    val actions: List<Action> = emptyList()
) : InAppWidgetBase(id) {
    override fun toString(): String = "InAppWidget(id=$id, viewType=$viewType, content=${component.content})"
}

class Widget(val type: WidgetType, val inAppWidget: InAppWidgetBase)
