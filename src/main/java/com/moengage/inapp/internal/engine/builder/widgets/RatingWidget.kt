/*
 * Builds the Android view for an in-app rating widget, choosing a standard star bar or an
 * icon-based custom bar based on the view type given at construction. Sizing comes from the style:
 * width from the device-relative percentage, height from the style's real height times the density
 * scale, with margins, gravity and an optional border applied afterwards. Only the custom bar gets
 * a change listener. When the rating changes, the listener looks up the icon for that rating, puts
 * its description into the rating-change action's set-text actions, and hands the action to an
 * ActionHandler bound to the current activity.
 */
package com.moengage.inapp.internal.engine.builder.widgets

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.ActionHandler
import com.moengage.inapp.internal.InAppModuleManager
import com.moengage.inapp.internal.engine.addContentToSetTextAction
import com.moengage.inapp.internal.engine.applyBackgroundToView
import com.moengage.inapp.internal.engine.filterRatingChangeActionFromList
import com.moengage.inapp.internal.engine.getBorder
import com.moengage.inapp.internal.engine.getColor
import com.moengage.inapp.internal.engine.setLayoutGravity
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.actions.RatingChangeAction
import com.moengage.inapp.internal.model.customrating.CustomRatingComponent
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.RatingType
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.style.BaseRatingStyle
import com.moengage.inapp.internal.model.style.CustomRatingStyle
import com.moengage.inapp.internal.model.style.RatingStyle
import com.moengage.inapp.internal.widgets.ratingbar.BaseRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import com.moengage.inapp.internal.widgets.ratingbar.MoERatingBar

/**
 * The viewType decides which bar is built, and inAppView is the view passed to the action handler
 * when a custom rating changes.
 */
internal class RatingWidget(
    widgetBuilderMeta: WidgetBuilderMeta,
    private val viewType: ViewType,
    private val inAppView: View
) : BaseWidget(widgetBuilderMeta) {

    private val tag = "InApp_8.8.1_RatingWidget"

    /**
     * The style cast depends on viewType: RATING expects a RatingStyle, and every other type
     * expects a CustomRatingStyle with a CustomRatingComponent; a mismatch throws
     * ClassCastException.
     */
    override fun create(widget: InAppWidget, parentOrientation: Orientation, toExclude: ViewDimension): View {
        val builderMeta = widgetBuilderMeta
        builderMeta.sdkInstance.logger.log { "$tag create() : Will create rating widget: $widget, viewType: $viewType" }
        // Both branches below assign this before it is read, so lateinit never fails here.
        lateinit var viewDimensions: ViewDimension
        val ratingBarContainer: BaseRatingBar =
            if (viewType == ViewType.RATING) {
                MoERatingBar(builderMeta.context).also {
                    val style = widget.component.style as RatingStyle
                    it.numStars = style.numberOfRatings
                    // A half step lets users pick ratings such as 3.5; otherwise only whole stars
                    // can be chosen.
                    if (style.isHalfStepAllowed) {
                        it.stepSize = 0.5f
                    } else {
                        it.stepSize = 1f
                    }
                    it.setColor(getColor(style.color))
                    // Height is realHeight scaled by density, e.g. realHeight 40 at densityScale
                    // 2.5 gives 100 pixels, truncated by toInt.
                    viewDimensions = ViewDimension(
                        width = getViewDimensionsFromPercentage(
                            builderMeta.viewCreationMeta.deviceDimensions, style
                        ).width, height = (style.realHeight * builderMeta.densityScale).toInt()
                    )
                }
            } else {
                MoECustomRatingBar(builderMeta.context, RatingType.STAR).also {
                    val style = widget.component.style as CustomRatingStyle
                    it.numStars = style.numberOfRatings
                    // Whole steps keep the rating an integer, which the listener uses as the key
                    // into ratingIcons.
                    it.stepSize = 1f
                    it.ratingIcons = (widget.component as CustomRatingComponent).ratingIcons

                    viewDimensions = ViewDimension(
                        width = getViewDimensionsFromPercentage(
                            builderMeta.viewCreationMeta.deviceDimensions, style
                        ).width, height = (style.realHeight * builderMeta.densityScale).toInt()
                    )
                    // The listener needs the widget to reach its actions and icons when the rating
                    // changes.
                    setOnCustomRatingBarChangeListener(it, widget)
                }
            }

        // Marking the bar as not an indicator lets the user change the rating by touch.
        ratingBarContainer.setIsIndicator(false)
        // Non-intrusive templates leave out the excluded width
        if (widgetBuilderMeta.payload.templateType == "NON_INTRUSIVE") {
            // For example, a computed width of 900 with toExclude.width 120 leaves 780 for the
            // bar.
            viewDimensions.width -= toExclude.width
        }
        builderMeta.sdkInstance.logger.log { "$tag create() : Campaign dimensions: $viewDimensions" }
        val layoutParams = LinearLayout.LayoutParams(viewDimensions.width, viewDimensions.height)
        setLayoutGravity(layoutParams, parentOrientation, widget.component.style)
        // Margins are converted against the device dimensions before they are set on the layout
        // params.
        val spacing: Spacing = transformMargin(builderMeta.viewCreationMeta.deviceDimensions,
            widget.component.style.margin)
        layoutParams.setMargins(spacing.left, spacing.top, spacing.right, spacing.bottom)
        ratingBarContainer.layoutParams = layoutParams
        val gradientDrawable = GradientDrawable()
        val border = (widget.component.style as BaseRatingStyle).border
        // With no border the drawable stays empty, but it is still applied as the background
        // below.
        if (border != null) {
            getBorder(
                border, gradientDrawable, builderMeta
                    .densityScale
            )
        }
        applyBackgroundToView(ratingBarContainer, gradientDrawable)
        builderMeta.sdkInstance.logger.log { "$tag create() : widget: $widget creation completed" }
        return ratingBarContainer
    }

    /**
     * Runs on every rating change and returns early, doing nothing, when there is no rating-change
     * action, no icon for the rating, or no current activity.
     */
    private fun setOnCustomRatingBarChangeListener(
        customRatingBar: MoECustomRatingBar,
        ratingWidget: InAppWidget
    ) {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : " }
        customRatingBar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                try {
                    widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : onRatingChanged() : rating: $rating" }
                    // Only the rating-change action from the widget's action list is dispatched
                    // here.
                    val ratingChangeAction: RatingChangeAction? =
                        ratingWidget.actions.filterRatingChangeActionFromList()
                    if (ratingChangeAction == null) {
                        widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() onRatingChanged() : rating change action is null." }
                        return@OnRatingBarChangeListener
                    }
                    // The float rating is truncated to an Int key, e.g. 3.0 becomes 3; a rating
                    // with no matching icon entry yields null.
                    val ratingIcon =
                        (ratingWidget.component as CustomRatingComponent).ratingIcons.get(
                            rating.toInt()
                        )
                    if (ratingIcon == null) {
                        widgetBuilderMeta.sdkInstance.logger.log(LogLevel.ERROR) {
                            "$tag setOnCustomRatingBarChangeListener() : Couldn't find rating icon for rating $rating"
                        }
                        return@OnRatingBarChangeListener
                    }
                    // The icon's description is written into the nested set-text actions before
                    // dispatch, so each change overwrites what the previous rating added to the
                    // same action object.
                    ratingChangeAction.actions.addContentToSetTextAction(ratingIcon.description)

                    // ActionHandler needs an activity, so the action is dropped if none is
                    // current.
                    val activity = InAppModuleManager.getActivity()
                    if (activity == null) {
                        widgetBuilderMeta.sdkInstance.logger.log { "$tag addAction() : Activity is null, Returning" }
                        return@OnRatingBarChangeListener
                    }
                    val actionHandler = ActionHandler(activity, widgetBuilderMeta.sdkInstance)
                    actionHandler.onActionPerformed(
                        inAppView,
                        ratingChangeAction,
                        widgetBuilderMeta.payload
                    )
                } catch (e: Throwable) {
                    // Any failure in the callback is logged and swallowed, so it never escapes
                    // into the rating bar's touch handling.
                    widgetBuilderMeta.sdkInstance.logger.log(LogLevel.ERROR, e) { " $tag setOnCustomRatingBarChangeListener() : " }
                }
            }
        widgetBuilderMeta.sdkInstance.logger.log { "$tag setOnCustomRatingBarChangeListener() : completed" }
    }
}
