// Stand-in for MoEngage's resizeable nudge builder (SDK not served from Maven Central): a nudge whose
// media toggles between its payload size and the full screen, with the controller buttons (play,
// pause, mute, fullscreen, minimise) laid over the media.
package com.moengage.inapp.internal.engine.builder.nudges

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.R
import com.moengage.inapp.internal.engine.utils.getFullScreenViewDimension
import com.moengage.inapp.internal.engine.utils.getViewDimensionsFromPercentage
import com.moengage.inapp.internal.model.WidgetBuilderMeta
import com.moengage.inapp.internal.model.enums.DisplaySize
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.internal.model.style.ContainerStyle

internal abstract class ResizeableNudgeBuilder(widgetBuilderMeta: WidgetBuilderMeta) : NudgeBuilder(widgetBuilderMeta) {

    internal open val tag = "InApp_8.8.1_ResizeableNudgeBuilder"

    var currentDisplaySize = DisplaySize.MINIMISED

    /** Told when a display size change starts (with the size left) and ends (with the new size). */
    private interface DisplaySizeChangeListener {
        fun onStart(displaySize: DisplaySize)
        fun onEnd(displaySize: DisplaySize)
    }

    private val displaySizeChangeListeners = mutableListOf<DisplaySizeChangeListener>()

    abstract fun createView(parentOrientation: Orientation, primaryContainerLayout: RelativeLayout, toExclude: ViewDimension): View

    fun getPrimaryContainerStyle(): ContainerStyle =
        com.moengage.inapp.internal.engine.utils.getPrimaryContainerStyle(widgetBuilderMeta.payload)

    /** The nudge's size from its style, minimised when the style names none. */
    fun getDisplaySize(): DisplaySize = getPrimaryContainerStyle().displaySize ?: DisplaySize.MINIMISED

    /** A 32dp button showing the drawable, placed by gravity over the media. */
    fun getControllerButton(gravity: Int, drawableId: Int): ImageView {
        val size = (32 * widgetBuilderMeta.densityScale).toInt()
        val button = ImageView(widgetBuilderMeta.context)
        button.setImageResource(drawableId)
        button.layoutParams = FrameLayout.LayoutParams(size, size).also { it.gravity = gravity }
        return button
    }

    /** While muted the mute button shows (a click unmutes), else the unmute button. */
    fun handleAudioController(isMute: Boolean, muteButton: ImageView, unMuteButton: ImageView) {
        muteButton.visibility = if (isMute) View.VISIBLE else View.GONE
        unMuteButton.visibility = if (isMute) View.GONE else View.VISIBLE
    }

    /** Shows the controller; with autoHide it goes again after a moment. */
    fun showMediaController(controller: View, autoHide: Boolean) {
        controller.visibility = View.VISIBLE
        if (autoHide) controller.postDelayed({ controller.visibility = View.GONE }, 1500)
    }

    /** Adds the fullscreen and minimise buttons; the one for the other size shows. */
    fun attachDisplaySizeControllers(
        primaryContainer: RelativeLayout,
        mediaContainer: FrameLayout,
        mediaDimension: ViewDimension,
        displaySize: DisplaySize,
        controllerLayout: FrameLayout,
        mediaView: View
    ) {
        val fullscreenController = getControllerButton(Gravity.BOTTOM or Gravity.END, R.drawable.moengage_inapp_fullscreen)
        val minimiseController = getControllerButton(Gravity.BOTTOM or Gravity.END, R.drawable.moengage_inapp_minimise)
        val listener = ResizeableNudgeClickListener(
            this, primaryContainer, mediaContainer, mediaDimension, mediaView, fullscreenController, minimiseController
        )
        fullscreenController.setOnClickListener(listener)
        minimiseController.setOnClickListener(listener)
        fullscreenController.visibility = if (displaySize == DisplaySize.MINIMISED) View.VISIBLE else View.GONE
        minimiseController.visibility = if (displaySize == DisplaySize.FULLSCREEN) View.VISIBLE else View.GONE
        controllerLayout.addView(fullscreenController)
        controllerLayout.addView(minimiseController)
    }

    /** The background image steps aside while the nudge changes size. */
    fun handleBackgroundImageForResizeableNudge(style: ContainerStyle, imageView: ImageView) {
        widgetBuilderMeta.sdkInstance.logger.log { "$tag handleBackgroundImageForResizeableNudge() : ${style.displaySize}" }
        displaySizeChangeListeners.add(object : DisplaySizeChangeListener {
            override fun onStart(displaySize: DisplaySize) {
                widgetBuilderMeta.sdkInstance.logger.log(
                    message = ResizeableNudgeBuilderHandleBackgroundImageForResizeableNudgeOnDisplaySizeChangeStartClosure2x1(this@ResizeableNudgeBuilder, currentDisplaySize)
                )
                imageView.visibility = View.GONE
            }

            override fun onEnd(displaySize: DisplaySize) {
                widgetBuilderMeta.sdkInstance.logger.log(
                    message = ResizeableNudgeBuilderHandleBackgroundImageForResizeableNudgeOnDisplaySizeChangeEndClosure2x1(this@ResizeableNudgeBuilder, currentDisplaySize)
                )
                imageView.visibility = View.VISIBLE
            }
        })
    }

    fun onDisplaySizeChangeStart(displaySize: DisplaySize) {
        displaySizeChangeListeners.forEach { it.onStart(displaySize) }
    }

    fun onDisplaySizeChangeEnd(displaySize: DisplaySize) {
        currentDisplaySize = displaySize
        displaySizeChangeListeners.forEach { it.onEnd(displaySize) }
    }

    /** The media's size for the display size: the width it takes, the height keeping its aspect ratio. */
    private fun getMediaDimension(displaySize: DisplaySize, mediaDimension: ViewDimension): ViewDimension {
        val width = if (displaySize == DisplaySize.FULLSCREEN) {
            getFullScreenViewDimension(widgetBuilderMeta.viewCreationMeta, getPrimaryContainerStyle()).width
        } else {
            getViewDimensionsFromPercentage(widgetBuilderMeta.viewCreationMeta.deviceDimensions, getPrimaryContainerStyle()).width
        }
        return ViewDimension(width, mediaDimension.height * width / mediaDimension.width)
    }

    companion object {

        /** Animates the media to the other display size. */
        @JvmStatic
        fun handleResizableNudgeToggle(
            builder: ResizeableNudgeBuilder,
            primaryContainer: RelativeLayout,
            mediaContainer: FrameLayout,
            mediaDimension: ViewDimension,
            mediaView: View,
            fullscreenController: ImageView,
            minimiseController: ImageView,
            @Suppress("UNUSED_PARAMETER") clickedView: View
        ) {
            val toFullScreen = builder.currentDisplaySize == DisplaySize.MINIMISED
            builder.widgetBuilderMeta.sdkInstance.logger.log { "${builder.tag} handleResizableNudgeToggle() : to fullscreen: $toFullScreen" }
            val target = builder.getMediaDimension(if (toFullScreen) DisplaySize.FULLSCREEN else DisplaySize.MINIMISED, mediaDimension)
            if (!toFullScreen) {
                primaryContainer.layoutParams = primaryContainer.layoutParams.also { it.height = WRAP_CONTENT }
                (mediaContainer.parent as View).let { parent -> parent.layoutParams = parent.layoutParams.also { it.height = WRAP_CONTENT } }
            }
            val params = mediaView.layoutParams
            val width = ValueAnimator.ofInt(params.width, target.width)
            width.addUpdateListener { params.width = it.animatedValue as Int; mediaView.layoutParams = params }
            val height = ValueAnimator.ofInt(params.height, target.height)
            height.addUpdateListener { params.height = it.animatedValue as Int; mediaView.layoutParams = params }
            val animator = AnimatorSet()
            animator.playTogether(width, height)
            animator.addListener(
                if (toFullScreen) {
                    ResizeableNudgeBuilderAttachDisplaySizeControllersClosure2x1(
                        builder, primaryContainer, mediaContainer, fullscreenController, minimiseController, animator, mediaView
                    )
                } else {
                    ResizeableNudgeBuilderAttachDisplaySizeControllersClosure3x1(
                        builder, primaryContainer, minimiseController, fullscreenController, animator, mediaView
                    )
                }
            )
            animator.start()
        }
    }
}
