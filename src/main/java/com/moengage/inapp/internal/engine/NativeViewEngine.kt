/*
 * Builds the native in-app view tree for a campaign payload and returns its root, or null after
 * logging and recording a stat if building fails. createInApp calls createPrimaryContainer, which
 * first sets the root RelativeLayout, the excluded dimensions and the pop-up container through
 * createPopUp. createContainer then recurses through nested containers and hands single widgets to
 * WidgetBuilder. Shared mutable state (inAppView, primaryContainerExcludeDimen, popUpId,
 * startFocusView) is written during this pass and read later in it, so the call order inside
 * createPrimaryContainer matters. NON_INTRUSIVE templates also route sizing and background images
 * through a NudgeBuilder.
 */
package com.moengage.inapp.internal.engine

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.moengage.core.LogLevel
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.core.internal.utils.isGif
import com.moengage.inapp.internal.hasRequiredGlideClasses
import com.moengage.inapp.internal.loadImage
import com.moengage.inapp.internal.engine.builder.WidgetBuilder
import com.moengage.inapp.internal.engine.builder.nudges.NudgeBuilder
import com.moengage.inapp.internal.engine.builder.nudges.ResizeableNudgeBuilder
import com.moengage.inapp.internal.engine.utils.getPrimaryContainerStyle
import com.moengage.inapp.internal.engine.utils.getStyleDimensionsToExclude
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.engine.utils.transformMargin
import com.moengage.inapp.internal.engine.utils.transformPadding
import com.moengage.inapp.internal.engine.utils.transformViewDimension
import com.moengage.inapp.internal.exceptions.ImageNotFoundException
import com.moengage.inapp.internal.exceptions.VideoNotFoundException
import com.moengage.inapp.internal.model.InAppContainer
import com.moengage.inapp.internal.model.InAppWidget
import com.moengage.inapp.internal.model.NativeCampaignPayload
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.Widget
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.ClosePosition
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.enums.ViewType
import com.moengage.inapp.internal.model.enums.WidgetType
import com.moengage.inapp.internal.model.style.CloseStyle
import com.moengage.inapp.internal.model.style.ContainerStyle
import com.moengage.inapp.internal.model.style.InAppStyle
import com.moengage.inapp.internal.repository.InAppFileManager
import kotlin.math.max

internal class NativeViewEngine(
    context: Context,
    private val sdkInstance: SdkInstance,
    private val payload: NativeCampaignPayload,
    viewCreationMeta: ViewCreationMeta
) : BaseViewEngine(context, payload, viewCreationMeta) {

    private val tag = "InApp_8.8.1_NativeViewEngine"
    /**
     * Screen density used to turn dp values such as border widths and the 21dp close-button offset
     * into pixels; at density 2.0, 21dp becomes 42px.
     */
    private val densityScale = context.resources.displayMetrics.density

    /**
     * ID of pop-up container, used to decide the layout params of the pop-up container.
     */
    private var popUpId: Int = -1

    /**
     * Assigned once in init and shared by every widget built in this engine, so all widgets use
     * the same WidgetBuilderMeta.
     */
    private val widgetBuilder: WidgetBuilder

    /**
     * Top level in app view that is passed around to various builder
     * to perform certain actions on graph objects.
     */
    private lateinit var inAppView: View

    /*
    * Primary container dimension excluding dimensions of align component and there margins.
    * */
    private lateinit var primaryContainerExcludeDimen: ViewDimension

    /**
     * In-app view object on which focus will be requested after creation to obtain focus.
     */
    private var startFocusView: View? = null

    /**
     * Stays null unless the template is NON_INTRUSIVE, so callers reach it through safe calls or a
     * type check.
     */
    private var nudgeBuilder: NudgeBuilder? = null

    init {
        // One meta object feeds both builders, so they see the same density, payload and device
        // dimensions.
        val widgetBuilderMeta = WidgetBuilderMeta(
            context,
            sdkInstance,
            payload,
            densityScale,
            viewCreationMeta
        )
        val templateType = payload.templateType
        // Only non-intrusive (nudge) templates get a NudgeBuilder; every other template type
        // leaves it null.
        if (templateType == "NON_INTRUSIVE") {
            nudgeBuilder = NudgeBuilder(widgetBuilderMeta)
        }
        widgetBuilder = WidgetBuilder(widgetBuilderMeta)
    }

    @SuppressLint("WrongThread")
    override fun createInApp(): View? {
        // Any Throwable raised while building the tree is caught below, so callers get either a
        // complete view or null, never a partly built tree.
        try {
            sdkInstance.logger.log {
                "$tag createInApp() : Will try to create in-app view for campaign-id: ${payload.campaignId}"
            }
            sdkInstance.logger.log { " createInApp() : Device Dimensions: $viewCreationMeta" }

            // The return value is assigned to inAppView, although createPrimaryContainer has
            // already stored the same root there before building children.
            this.inAppView = createPrimaryContainer(payload.primaryContainer!!)

            sdkInstance.logger.log { "$tag createInApp() : InApp creation complete, returning created view." }

            val primaryContainerStyle = payload.primaryContainer.style as ContainerStyle

            val animation = primaryContainerStyle.animation
            // An entry value of -1 means no entry animation, so nothing is loaded in that case.
            if (animation != null && animation.entry != -1) {
                val anim = AnimationUtils.loadAnimation(context, animation.entry)
                // fillAfter keeps the view in the animation's final state instead of snapping back
                // when it ends.
                anim.fillAfter = true
                inAppView.animation = anim
            }

            inAppView.isClickable = true
            // Focus and back handling use the view reported through updateStartFocusView if a
            // widget supplied one, otherwise the whole in-app root.
            handleBackPress(
                sdkInstance,
                context,
                startFocusView ?: inAppView,
                inAppView,
                payload
            )
            return inAppView
        } catch (throwable: Throwable) {
            sdkInstance.logger
                .log(LogLevel.ERROR, throwable) { "$tag createInApp() : " }
            // Only some failure types map to a stat in logStats; others are logged but record no
            // stat.
            logStats(throwable)
        }
        return null
    }

    private fun createPrimaryContainer(container: InAppContainer): View {
        sdkInstance.logger.log {
            "$tag createPrimaryContainer() : will create primary container"
        }
        val primaryContainer = RelativeLayout(context)
        // inAppView must be set before any child is built, because it is passed to WidgetBuilder
        // as rootLayout and reading the lateinit property earlier would throw.
        inAppView = primaryContainer
        val containerStyle = container.style as ContainerStyle
        // Computed before createPopUp, which reads this field to size the pop-up's content and
        // background.
        primaryContainerExcludeDimen = getStyleDimensionsToExclude(
            container,
            ViewDimension(0, 0),
            densityScale
        )
        // The primary container's view id is its payload id plus 20000, the same offset
        // createContainer uses for nested containers.
        primaryContainer.id = container.id + 20000
        /**
         * The pop-up container is created first and added to the primary container.
         */
        val popUpWidget = getWidgetFromList(container.widgets, WidgetType.CONTAINER)
            ?: throw IllegalStateException("Unexpected Widget type")
        // createPopUp records popUpId before building its content, so createContainer can tell the
        // top-level pop-up container from nested ones.
        val popUpContainerView =
            createPopUp(popUpWidget.inAppWidget as InAppContainer, primaryContainer)
        primaryContainer.addView(popUpContainerView)

        /**
         * The close widget is created after the pop-up view and aligned to it.
         */
        val closeWidget = getWidgetFromList(container.widgets, WidgetType.WIDGET)
            ?: throw IllegalStateException("Unexpected Widget type")
        // The first WIDGET-type child of the primary container must be a close button, otherwise
        // creation fails and createInApp returns null.
        val widget = closeWidget.inAppWidget as InAppWidget
        if (widget.viewType != ViewType.CLOSE_BUTTON) {
            throw IllegalStateException("Unexpected Widget type. Expected widget type is close button.")
        }
        var payloadDimension =
            getViewDimensionsFromPercentage(viewCreationMeta.deviceDimensions, containerStyle)
        sdkInstance.logger.log {
            "$tag createPrimaryContainer() : Campaign Dimension: $payloadDimension"
        }
        // Measured after only the pop-up has been added, so the computed height reflects the
        // pop-up content and not the close button.
        val computedDimension =
            getUnspecifiedViewDimension(primaryContainer)

        sdkInstance.logger.log {
            "$tag createPrimaryContainer() : Computed Dimension: $computedDimension"
        }
        // The larger of the payload height and the measured height wins; for example, a payload
        // height of 300 and a measured height of 420 give 420.
        payloadDimension.height =
            max(payloadDimension.height.toDouble(), computedDimension.height.toDouble()).toInt()

        // A close button whose style has display false is neither built nor added, and the primary
        // container holds only the pop-up.
        if (widget.component.style.display) {
            val closeWidgetView = widgetBuilder.build(
                inAppWidget = widget,
                parentOrientation = container.orientation,
                parent = primaryContainer,
                excludeDimension = ViewDimension(0, 0),
                rootLayout = inAppView,
                callback = ::updateStartFocusView
            )
            // The close button is aligned to the pop-up view, whose id createPopUp has already
            // set, so the relative rules can point to it.
            alignCloseButton(
                closeWidgetView,
                widget.component.style as CloseStyle,
                popUpContainerView
            )
            primaryContainer.addView(closeWidgetView)
        }
        setPrimaryContainerDimensions(
            container = container,
            viewDimension = payloadDimension,
            layout = primaryContainer
        )
        // The primary container's background is styled with top rounding, so its background image
        // keeps the full campaign height.
        styleContainer(
            layout = primaryContainer,
            style = container.style as ContainerStyle,
            campaignViewDimension = payloadDimension,
            shouldApplyTopRoundCorners = true,
            viewDimension = primaryContainerExcludeDimen
        )
        // Clipping to the outline keeps child content inside the shape of the background drawable.
        primaryContainer.clipToOutline = true
        sdkInstance.logger.log {
            "$tag createPrimaryContainer() : creation completed."
        }
        return primaryContainer
    }

    /**
     * @param container  current container to be created and aligned
     * @param layout     base container of in app where components need to be added and aligned
     * @return returns object of linear layout
     */
    private fun createContainer(
        container: InAppContainer,
        layout: RelativeLayout,
        viewDimension: ViewDimension
    ): View {
        sdkInstance.logger.log {
            "$tag createContainer() : "
        }
        // Orientation values other than VERTICAL and HORIZONTAL leave the LinearLayout at its
        // default orientation.
        val containerView = LinearLayout(context)
        when (container.orientation) {
            Orientation.VERTICAL -> containerView.orientation = LinearLayout.VERTICAL
            Orientation.HORIZONTAL -> containerView.orientation = LinearLayout.HORIZONTAL
            else -> {}
        }
        // Children are added in payload order, and each nested container gets excluded dimensions
        // derived from this container and the dimension passed in.
        for (widget in container.widgets) {
            when (widget.type) {
                WidgetType.WIDGET -> {
                    val inAppWidget = widget.inAppWidget as InAppWidget
                    // Widgets hidden by their style are skipped entirely, so they take no space in
                    // the layout.
                    if (!inAppWidget.component.style.display) {
                        sdkInstance.logger.log {
                            "$tag createContainer() : Display type of widget is false." +
                                    " Will not create widget. $inAppWidget"
                        }
                        continue
                    }
                    containerView.addView(
                        widgetBuilder.build(
                            inAppWidget = inAppWidget,
                            parentOrientation = container.orientation,
                            parent = layout,
                            excludeDimension = getStyleDimensionsToExclude(
                                container,
                                viewDimension,
                                densityScale
                            ),
                            rootLayout = inAppView,
                            callback = ::updateStartFocusView
                        )
                    )
                }
                WidgetType.CONTAINER -> {
                    val inAppContainer = widget.inAppWidget as InAppContainer
                    if (!inAppContainer.style.display) {
                        sdkInstance.logger.log {
                            "$tag createContainer() : Display type of container is false. " +
                                    "Will not create container. $inAppContainer"
                        }
                        continue
                    }
                    // Recursion builds nested containers depth first, and each returned view is
                    // added as one child of this LinearLayout.
                    containerView.addView(
                        createContainer(
                            inAppContainer,
                            layout,
                            getStyleDimensionsToExclude(container, viewDimension, densityScale)
                        )
                    )
                }
                else -> {}
            }
        }
        sdkInstance.logger.log { "$tag createContainer() : ${container.style}" }
        // Sizing must happen before the cast below, because it is what installs
        // LinearLayout.LayoutParams on non-pop-up containers.
        setContainerViewDimensions(
            containerView,
            container.style,
            popUpId == container.id
        )
        val viewContainerStyle = container.style as ContainerStyle
        // Only nested containers get margins, gravity and LinearLayout styling here; the pop-up
        // container is sized with RelativeLayout params and styled by createPopUp.
        if (popUpId != container.id) {
            /**
             * setting alignment this is not required for pop up container.
             */
            val layoutParams = containerView.layoutParams as LinearLayout.LayoutParams
            addMarginToLayoutParams(layoutParams, container.style, viewCreationMeta.deviceDimensions)
            containerView.layoutParams = layoutParams
            setLayoutGravity(layoutParams, container.orientation, viewContainerStyle)

            /**
             * The pop-up container is styled separately in createPopUp().
             */
            styleContainer(
                layout = containerView,
                style = viewContainerStyle,
            )
        }
        setContainerGravity(containerView, viewContainerStyle.contentAlignment)
        // The same id offset as the primary container is used, so each container view's id follows
        // from its payload id.
        containerView.id = container.id + 20000
        return containerView
    }

    /**
     * @param container  current container to be created and aligned
     * @param layout     base container of in app where components need to be add and align
     * @return returns object of relative layout
     */
    @SuppressLint("ResourceType")
    private fun createPopUp(container: InAppContainer, layout: RelativeLayout): View {
        val popUpContainer = RelativeLayout(context)
        // Must be set before createContainer runs on this container so the pop-up check in
        // createContainer matches.
        popUpId = container.id

        /*Dimension computed after excluding the views inside in-app like widgets close button,
         * the final view is obtained by adding these excluded view to the view created
         * inside this container.*/
        val viewWidth = primaryContainerExcludeDimen.width
        val viewHeight = primaryContainerExcludeDimen.height
        // The inner view gets excluded dimensions derived from both the pop-up's style and the
        // primary container's excluded size.
        val view = createContainer(
            container,
            layout,
            getStyleDimensionsToExclude(container, ViewDimension(viewWidth, viewHeight), densityScale)
        )

        // The pop-up wraps its content; only margins and padding come from its style here.
        val popUpLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        val popUpStyle = container.style as ContainerStyle
        addMarginToLayoutParams(popUpLayoutParams, container.style)
        popUpContainer.layoutParams = popUpLayoutParams

        val padding = transformPadding(popUpStyle.padding, viewCreationMeta.deviceDimensions)
        popUpContainer.setPadding(padding.left, padding.top, padding.right, padding.bottom)

        val payloadWidth =
            getViewDimensionsFromPercentage(viewCreationMeta.deviceDimensions, container.style).width
        // Width comes from the payload percentage, but height comes from measuring the built
        // content, so the background image matches the real content height.
        val payloadHeight = getUnspecifiedViewDimension(view).height
        val payloadDimension = ViewDimension(payloadWidth, payloadHeight)
        sdkInstance.logger.log {
            "$tag createPopUp() : Pop up view Dimensions: $payloadDimension"
        }
        // Passing false makes the background image height shrink by the excluded height (see
        // getBackgroundViewSize).
        styleContainer(
            layout = popUpContainer,
            style = popUpStyle,
            campaignViewDimension = payloadDimension,
            shouldApplyTopRoundCorners = false,
            viewDimension = primaryContainerExcludeDimen
        )

        // Added after styleContainer, which inserts any background image at index 0, so the
        // content is drawn above the image.
        popUpContainer.addView(view)
        alignContainer(sdkInstance, popUpContainer, payload.alignment)
        // A fixed id is given so alignCloseButton can reference the pop-up in its relative layout
        // rules.
        popUpContainer.id = 12345

        sdkInstance.logger.log { "$tag createPopUp() : completed" }
        return popUpContainer
    }

    /**
     * @param layout                     base container of in app where components need to be add and align
     * @param style                      style of container to be set
     * @param campaignViewDimension      dimension of campaign payload
     * @param shouldApplyTopRoundCorners when false, the excluded height is subtracted from the background height.
     * @param viewDimension              dimension excluded from the container.
     */
    private fun styleContainer(
        layout: RelativeLayout,
        style: ContainerStyle,
        campaignViewDimension: ViewDimension,
        shouldApplyTopRoundCorners: Boolean,
        viewDimension: ViewDimension
    ) {
        sdkInstance.logger.log {
            "$tag styleContainer() : will style container"
        }
        // With no background, no image, drawable or border padding is applied at all.
        if (style.background == null) {
            return
        }
        if (style.background.content != null) {
            sdkInstance.logger.log {
                "$tag styleContainer() : background has content."
            }
            // Image and GIF backgrounds are loaded through Glide, so their absence fails the whole
            // creation before any file is read.
            if (!hasRequiredGlideClasses()) {
                throw UnsupportedOperationException("Library support not found: Image and gif require Glide library.")
            }
            val image =
                ImageView(context)
            val backgroundLayoutParams = getBackgroundViewSize(
                style = style,
                view = image,
                shouldApplyTopRoundCorners = shouldApplyTopRoundCorners,
                viewDimension = viewDimension,
                campaignDimen = campaignViewDimension
            )
            image.layoutParams = backgroundLayoutParams
            image.scaleType = ImageView.ScaleType.FIT_XY
            // GIFs are loaded from a file fetched by the file manager, while other images are
            // loaded as a bitmap scaled to the campaign dimension; a missing file or bitmap throws
            // ImageNotFoundException, which logStats turns into an image fetch failure stat.
            if (isGif(style.background.content)) {
                val gifFile =
                    InAppFileManager(context, sdkInstance).getGifFromUrl(
                        style.background.content,
                        payload.campaignId
                    )
                if (gifFile == null || !gifFile.exists()) {
                    throw ImageNotFoundException("Gif Download failure")
                }
                loadImage(
                    context,
                    sdkInstance,
                    image,
                    gifFile,
                    style.border,
                    densityScale,
                    true
                )
            } else {
                val bitmap = InAppFileManager(context, sdkInstance).getImageFromUrl(
                    context, style.background.content, payload.campaignId
                )
                    ?: throw ImageNotFoundException("Image Download failure")
                val calculatedBitmap = getScaledBitmap(
                    bitmap,
                    campaignViewDimension
                )
                loadImage(
                    context,
                    sdkInstance,
                    image,
                    calculatedBitmap,
                    style.border,
                    densityScale,
                    false
                )
            }
            // Index 0 places the image behind any children added to this layout afterwards.
            layout.addView(image, 0)
        } else {
            addDrawableBackground(style, layout)
        }
        // Border width in pixels, for example 2dp at density 3.0 gives 6px; the value is 0 when
        // there is no border.
        val containerPadding = if (style.border != null) {
            (style.border.width * densityScale).toInt()
        } else {
            0
        }
        updateContainerPaddingIfRequired(containerPadding, layout)
    }

    private fun styleContainer(
        layout: LinearLayout,
        style: ContainerStyle
    ) {
        val padding = transformPadding(style.padding, viewCreationMeta.deviceDimensions)
        // Border width is added to the padding only when both background and border are present.
        val borderWidth = if (style.background != null && style.border != null) {
            (style.border.width * densityScale).toInt()
        } else {
            0
        }
        // Example: padding of 8px on each side with a 1dp border at density 2.0 and a background
        // gives 10px on every side.
        layout.setPadding(
            padding.left + borderWidth,
            padding.top + borderWidth,
            padding.right + borderWidth,
            padding.bottom + borderWidth
        )
        style.background?.color?.let { color ->
            layout.setBackgroundColor(getColor(color))
        }
        // The fill color is also set on the border drawable, so the color survives when that
        // drawable becomes the view background.
        style.border?.let { border ->
            val borderDrawable = getBorder(border, densityScale)
            style.background?.color?.let { color ->
                borderDrawable.setColor(getColor(color))
            }
            layout.applyBackgroundToView(borderDrawable)
        }
    }

    private fun addDrawableBackground(
        style: ContainerStyle,
        layout: RelativeLayout
    ) {
        // One GradientDrawable carries both the fill color and the border stroke, so they share
        // the same shape.
        val backgroundDrawable = GradientDrawable()

        style.background?.color?.let { color ->
            backgroundDrawable.setColor(getColor(color))
        }
        style.border?.let {
            getBorder(it, backgroundDrawable, densityScale)
        }
        layout.applyBackgroundToView(backgroundDrawable)
    }

    private fun addMarginToLayoutParams(
        layoutParams: RelativeLayout.LayoutParams,
        style: InAppStyle
    ) {
        // Horizontal margins are resolved against device width and vertical margins against device
        // height.
        val margin = style.margin
        layoutParams.leftMargin =
            transformViewDimension(margin.left, viewCreationMeta.deviceDimensions.width)
        layoutParams.rightMargin =
            transformViewDimension(margin.right, viewCreationMeta.deviceDimensions.width)
        layoutParams.topMargin =
            transformViewDimension(margin.top, viewCreationMeta.deviceDimensions.height)
        layoutParams.bottomMargin =
            transformViewDimension(margin.bottom, viewCreationMeta.deviceDimensions.height)
    }

    private fun setContainerViewDimensions(
        view: View,
        style: InAppStyle,
        isPopUp: Boolean
    ) {
        // The payload dimension is resolved from style percentages of the device size; the height
        // can then only grow to the measured content height.
        val payloadDimension =
            getViewDimensionsFromPercentage(viewCreationMeta.deviceDimensions, style)
        sdkInstance.logger.log {
            "$tag setContainerViewDimensions() : Campaign Dimension $payloadDimension"
        }
        val computedDimension = getUnspecifiedViewDimension(view)

        sdkInstance.logger.log {
            "$tag setContainerViewDimensions() : Computed dimension: $computedDimension"
        }
        payloadDimension.height =
            max(payloadDimension.height.toDouble(), computedDimension.height.toDouble()).toInt()
        // Full-screen campaigns force every container built here to match its parent's height,
        // whatever was measured.
        if (getPrimaryContainerStyle(payload).displaySize == DisplaySize.FULLSCREEN) {
            payloadDimension.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The pop-up sits in a RelativeLayout, while nested containers sit in a LinearLayout, so
        // the params class must match the parent type.
        view.layoutParams = if (isPopUp) {
            RelativeLayout.LayoutParams(
                payloadDimension.width,
                payloadDimension.height
            )
        } else {
            LinearLayout.LayoutParams(
                payloadDimension.width,
                payloadDimension.height
            )
        }
    }

    private fun getBackgroundViewSize(
        style: ContainerStyle,
        view: ImageView,
        shouldApplyTopRoundCorners: Boolean,
        viewDimension: ViewDimension,
        campaignDimen: ViewDimension
    ): RelativeLayout.LayoutParams {
        val params: RelativeLayout.LayoutParams
        val nudgeContainerStyle = getPrimaryContainerStyle(payload)
        // When the primary style has a display size (resizeable nudges), the image fills its
        // parent and sizing is handed to ResizeableNudgeBuilder; if the builder is of another
        // type, only an error is logged.
        return if (nudgeContainerStyle.displaySize != null) {
            params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val builder = nudgeBuilder
            if (builder is ResizeableNudgeBuilder) {
                builder.handleBackgroundImageForResizeableNudge(style, view)
            } else {
                sdkInstance.logger.log(LogLevel.ERROR) {
                    "$tag getBackgroundViewSize() : error styling resizeable nudge."
                }
            }
            params
        } else {
            // Example: campaign 1000x600 and excluded 40x60 give 960x540 when
            // shouldApplyTopRoundCorners is false and 960x600 when it is true.
            val height = if (!shouldApplyTopRoundCorners) {
                (campaignDimen.height - viewDimension.height)
            } else {
                campaignDimen.height
            }
            RelativeLayout.LayoutParams(
                campaignDimen.width - viewDimension.width,
                height
            )
        }
    }

    private fun setPrimaryContainerDimensions(
        container: InAppContainer,
        viewDimension: ViewDimension,
        layout: RelativeLayout
    ) {
        sdkInstance.logger.log {
            "$tag setPrimaryContainerDimensions() : will set dimensions"
        }

        val accessibilityStyle = container.style as ContainerStyle

        var margin = transformMargin(
            viewCreationMeta.deviceDimensions,
            container.style.margin
        )
        // Pop-up and full-screen templates push the container down by the status bar height, for
        // example a top margin of 16 and a status bar of 63 give 79.
        if (payload.templateType == "POP_UP" || payload.templateType == "FULL_SCREEN") {
            margin = Spacing(
                margin.left, margin.right,
                margin.top + viewCreationMeta.statusBarHeight, margin.bottom
            )
        }

        if (payload.templateType == "NON_INTRUSIVE") {
            nudgeBuilder?.setPrimaryContainerDimensions(layout, accessibilityStyle, viewDimension)
        } else {
            // Width comes from the payload, while height always matches the parent for non-nudge
            // templates.
            val layoutParams = RelativeLayout.LayoutParams(
                viewDimension.width,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.setMargins(
                margin.left,
                margin.top,
                margin.right,
                margin.bottom
            )
            layout.layoutParams = layoutParams
        }

        val containerStyle = container.style
        val padding = transformPadding(containerStyle.padding, viewCreationMeta.deviceDimensions)
        // Padding is applied for every template type, including nudges whose params were set by
        // the NudgeBuilder.
        layout.setPadding(padding.left, padding.top, padding.right, padding.bottom)

        sdkInstance.logger.log {
            "$tag setPrimaryContainerDimensions() : completed"
        }
    }

    /**
     * @param closeButton     view that needs to be aligned
     * @param style           style of the close button
     * @param popUpContainer  container to which widget is aligned
     */
    private fun alignCloseButton(
        closeButton: View,
        style: CloseStyle,
        popUpContainer: View
    ) {
        sdkInstance.logger.log {
            "$tag alignCloseButton() : "
        }
        // The cast assumes the widget builder gave the close button RelativeLayout params, which
        // fits its parent being the RelativeLayout primary container.
        val layoutParams = closeButton.layoutParams as RelativeLayout.LayoutParams
        when (style.position) {
            ClosePosition.LEFT -> {
                // In pop-ups the button is aligned to the pop-up's top-left corner; other
                // templates pin it to the parent's left edge.
                if (payload.templateType == "POP_UP") {
                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, popUpContainer.id)
                    layoutParams.addRule(RelativeLayout.ALIGN_LEFT, popUpContainer.id)

                    /*Adds the style margin, less 21dp, to the left margin*/
                    layoutParams.leftMargin = (layoutParams.leftMargin + (transformViewDimension(
                        style.margin.left,
                        viewCreationMeta.deviceDimensions.width
                    ) - 21 * densityScale)).toInt()
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                }
            }
            ClosePosition.RIGHT -> {
                // Mirrors the left case: the right margin changes by the style margin minus 21dp,
                // and the button aligns to the pop-up's top-right corner.
                if (payload.templateType == "POP_UP") {
                    /*Adds the style margin, less 21dp, to the right margin*/
                    layoutParams.rightMargin = (layoutParams.rightMargin + (transformViewDimension(
                        style.margin.right,
                        viewCreationMeta.deviceDimensions.width
                    ) - 21 * densityScale)).toInt()

                    layoutParams.addRule(RelativeLayout.ALIGN_TOP, popUpContainer.id)
                    layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, popUpContainer.id)
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }
            }
            else -> {}
        }

        // Applied for any position in pop-ups, so the button straddles the pop-up's top edge; at
        // density 2.0 the top margin drops by 42px.
        if (payload.templateType == "POP_UP") {
            /*shifting close icon up by 21dp*/
            layoutParams.topMargin -= (21 * densityScale).toInt()
        }
        closeButton.layoutParams = layoutParams
        sdkInstance.logger.log {
            "$tag alignCloseButton() : alignment completed."
        }
    }

    private fun getUnspecifiedViewDimension(view: View): ViewDimension {
        // Measure with unspecified width and height specs.
        view.measure(0, 0)
        return ViewDimension(view.measuredWidth, view.measuredHeight)
    }

    /**
     * Returns the first widget of the type in payload order, or null if there is none; callers
     * turn null into an IllegalStateException.
     */
    private fun getWidgetFromList(list: List<Widget>, type: WidgetType): Widget? {
        for (widget in list) {
            if (widget.type == type) {
                return widget
            }
        }
        return null
    }

    /**
     * Records a stat for the campaign based on the type of the failure.
     */
    private fun logStats(throwable: Throwable) {
        // Failure types not listed here record no stat.
        when (throwable) {
            is UnsupportedOperationException -> {
                updateStatForCampaign(payload, "IMP_GIF_LIB_MIS", sdkInstance)
            }
            is ImageNotFoundException -> {
                updateStatForCampaign(payload, "IMP_IMG_FTH_FLR", sdkInstance)
            }
            is VideoNotFoundException -> {
                updateStatForCampaign(payload, "IMP_VDO_FTH_FLR", sdkInstance)
            }
        }
    }

    /**
     * Passed to WidgetBuilder as a callback; if several widgets report, the last call decides
     * which view createInApp uses for focus and back handling.
     */
    internal fun updateStartFocusView(startFocusView: View) {
        this.startFocusView = startFocusView
    }
}
