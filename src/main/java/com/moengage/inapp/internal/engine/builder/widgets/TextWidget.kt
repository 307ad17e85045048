/*
 * Builds the TextView for a text widget from its TextStyle, using the shared widgetBuilderMeta for
 * context, device dimensions, density and payload. It sets text, font size, color and an optional
 * bundled font first. It then sizes the view from style percentages of the device dimensions, with
 * height forced to wrap content, and adds padding, margins, a background drawable, gravity,
 * visibility and a line limit. A style with a focused-state style is reported back through the
 * callback before the view is returned.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.engine.applyBackgroundToView
import com.moengage.inapp.internal.engine.getBorder
import com.moengage.inapp.internal.engine.getColor
import com.moengage.inapp.internal.engine.getFontColorStateList
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.engine.utils.transformPadding
import com.moengage.inapp.internal.engine.viewAlignmentToGravity
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.style.TextStyle

/**
 * updateStartFocusView is called with the new view only when its style has a focused-state style;
 * this class does nothing else with that callback.
 */
internal class TextWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val updateStartFocusView: (TextView) -> Unit
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_8.8.1_TextWidget"

    @SuppressLint("DiscouragedApi")
    override fun create(
        widget: InAppWidget,
        parentOrientation: Orientation,
        toExclude: ViewDimension
    ): TextView {
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : Will create text widget: $widget"
        }
        val textView = TextView(widgetBuilderMeta.context)
        textView.setTextContent(widget.component)
        // Fails with a ClassCastException if the component's style is not a TextStyle, so only
        // text-styled components may reach this widget.
        val textStyle = widget.component.style as TextStyle
        textView.textSize = textStyle.font.size.toFloat()
        textView.setTextColor(getFontColorStateList(widgetBuilderMeta.sdkInstance, textStyle))

        // getIdentifier returns 0 when the app package has no font resource with this name, in
        // which case the default typeface is kept.
        val id = widgetBuilderMeta.context.resources.getIdentifier(
            textStyle.font.name, "font", widgetBuilderMeta.context.packageName
        )
        if (id > 0) {
            // Load the font through type face if the file is found.
            textView.typeface = ResourcesCompat.getFont(widgetBuilderMeta.context, id)
        }
        val dimension = getViewDimensionsFromPercentage(
            widgetBuilderMeta.viewCreationMeta.deviceDimensions, widget.component.style
        )
        // Only the width is reduced by toExclude, because the height is replaced by WRAP_CONTENT
        // below. Example: device width 1080 and style width 50 give 540, and toExclude width 40
        // leaves 500.
        dimension.width -= toExclude.width

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : Campaign Dimension: $dimension"
        }
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : toExclude: $toExclude"
        }
        // Any height percentage from the style is discarded, so the view is as tall as its text
        // and padding need.
        dimension.height = WRAP_CONTENT

        // Left and right padding are percentages of the device width; top and bottom are
        // percentages of the device height.
        val padding = transformPadding(
            textStyle.padding, widgetBuilderMeta.viewCreationMeta.deviceDimensions
        )
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : Padding: $padding"
        }
        textView.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag createTextView() : Final Dimensions: $dimension"
        }
        val params = LinearLayout.LayoutParams(dimension.width, dimension.height)
        // How the layout gravity is applied depends on the parent's orientation, so the same style
        // can place the view differently in a row or a column.
        params.setLayoutGravity(parentOrientation, textStyle)

        val margin = transformMargin(
            widgetBuilderMeta.viewCreationMeta.deviceDimensions, textStyle.margin
        )
        params.setMargins(margin.left, margin.top, margin.right, margin.bottom)
        textView.layoutParams = params

        // A new drawable is built for each view. It is filled only when the background has a
        // color, and a border is drawn in pixels scaled by the density.
        val gradientDrawable = GradientDrawable()
        if (textStyle.background != null && textStyle.background.color != null) {
            gradientDrawable.setColor(getColor(textStyle.background.color))
        }
        if (textStyle.border != null) {
            textStyle.border.getBorder(gradientDrawable, widgetBuilderMeta.densityScale)
        }
        textView.applyBackgroundToView(gradientDrawable)

        val gravity = viewAlignmentToGravity(textStyle.textAlignment)
        if (gravity != null) {
            // OR-ing CENTER into a horizontal gravity such as LEFT (0x03) keeps LEFT, since
            // CENTER_HORIZONTAL's bit is already in it, and adds vertical centering.
            textView.gravity = gravity or Gravity.CENTER
        } else if (widgetBuilderMeta.payload.templateType != "NON_INTRUSIVE"
            || widget.viewType == ViewType.FEEDBACK_TEXT
        ) {
            textView.gravity = Gravity.CENTER
        }
        textView.visibility = textStyle.visibility.toViewVisibility()

        // -1 means no line limit; any other value caps the lines and ends cut-off text with an
        // ellipsis.
        if (textStyle.maxLines != -1) {
            textView.maxLines = textStyle.maxLines
            textView.ellipsize = TextUtils.TruncateAt.END
        }

        if (textStyle.focusedStateStyle != null) {
            updateStartFocusView(textView)
        }

        widgetBuilderMeta.sdkInstance.logger.log {
            "$tag create() : widget: $widget creation completed"
        }
        return textView
    }
}
